/*
 * Simulates WeChat reporting a successful share. A SendMessageToWX response with ERR_OK is written
 * into a bundle and sent with MMessageActV2.send to WXEntryActivity in this package. The intent
 * that send started is then launched through the host with the token extra added. The entry must
 * toast success and leave no activity on top.
 */
package com.drarilin.mwclg_e;

import android.content.Intent;
import android.os.Bundle;

import com.drarilin.mwclg_e.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat answers a share by starting WXEntryActivity, which hands the intent to the WeChat API. */
public class ShareTest extends AppTest {

    @Test
    public void shareResultIsToastedAndTheEntryCloses() throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        // toBundle writes the response fields into the bundle that travels as the intent's extras
        // to the entry.
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);

        // WeChat starts the entry with its token key as well, which send() leaves out.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        host.start(WXEntryActivity.class, sent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG));
        host.run(200);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A null top shows WXEntryActivity finished itself after handling the response.
        assertNull(host.top());
    }
}
