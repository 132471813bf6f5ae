/*
 * Activity that receives WeChat SDK callbacks. On creation, and on each new intent, it hands the
 * intent to an IWXAPI, which calls back onReq or onResp. onResp turns the outcome of a share into
 * a toast and closes the activity.
 */
package com.drarilin.mwclg_e.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.annotation.Nullable;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{


    private IWXAPI wxapi;

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, and onCreate has already
        // built wxapi before any new intent reaches an existing instance.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq)
    {

    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        // type 2: response to a message sent to WeChat (share)
        switch (baseResp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                // Only share responses are handled; a successful response of another type leaves
                // the activity open.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
                {
                    ToastUtil.showToast(this, "分享成功");
                    finish();
                }
                break;
            default:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
                {
                    ToastUtil.showToast(this, "分享失败");
                    finish();
                }
                break;
            // Java matches cases regardless of their order, so default catches only codes other
            // than ERR_OK and ERR_USER_CANCEL. A cancel closes the activity whatever the response
            // type.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast(this, "取消分享");
                finish();
                break;
        }
    }
}
