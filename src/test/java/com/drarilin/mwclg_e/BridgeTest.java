/*
 * Drives the account-closing H5 page under Robolectric and plays the page's side of the JavaScript
 * bridge by calling callNative on the interface registered as JstoAndroid. page() logs the seeded
 * driver in, restores that session and opens the page from LogoutAccountActivity. call() then
 * invokes one action off the main thread and drains the main looper so the app's reply is applied.
 * Every reply to the page is read back as the last URL the WebView loaded.
 */
package com.drarilin.mwclg_e;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.jsbridge.JavaScriptBridge;
import com.drarilin.mwclg_e.task.account.logout_account.LogoutAccountActivity;
import com.drarilin.mwclg_e.task.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages in CommonWebActivity and the actions a page calls through window.JstoAndroid. */
public class BridgeTest extends AppTest {

    /** Opens the account-closing notice, as LogoutAccountActivity does. */
    private CommonWebActivity page() throws Exception {
        // A fresh login each time, so the sid and driver code in MyApplication are the ones the
        // token action must echo back to the page.
        storedSession(login(DRIVER_PHONE));
        host.start(LogoutAccountActivity.class, null).findViewById(R.id.notify_text).performClick();
        host.run(200);
        return (CommonWebActivity) host.top();
    }

    /** The page calls callNative(action); WebView runs bridge methods on a thread of its own. */
    private void call(Activity page, String action) throws Exception {
        WebView web = page.findViewById(R.id.web_view);
        JavaScriptBridge bridge = (JavaScriptBridge) shadowOf(web).getJavascriptInterface("JstoAndroid");
        // Calling the bridge from its own thread and joining it before the looper is idled mimics
        // WebView's bridge thread; anything the bridge posts to the main thread runs only at the
        // idle.
        Thread js = new Thread(() -> bridge.callNative(action));
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void pageOpensUnderTheH5BaseGetsTheSessionAndCloses() throws Exception {
        CommonWebActivity page = page();
        assertEquals(server.url() + "/driver/#/cancellation", lastUrl(page));

        call(page, "token");
        // The session reaches the page as a javascript: URL with four quoted arguments, the last
        // two empty here.
        assertEquals("javascript:recieveToken('" + MyApplication.getUserSid() + "','"
                + MyApplication.getDriverCode() + "','','')", lastUrl(page));

        call(page, "finish");
        host.run(200);
        assertEquals(LogoutAccountActivity.class, host.top().getClass());
    }

    /** After a dial, which waits for no answer. */
    @Test
    public void photoFromTheAlbumIsUploadedAndHandedToThePage() throws Exception {
        CommonWebActivity page = page();
        call(page, "phone");
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getDataString());
        host.run(100);
        // The dial is only queued and checked, with no answer awaited, so the photo action can
        // follow at once.
        call(page, "photo");
        assertTrue(page.popupWindow.getContentView().isAttachedToWindow());
        page.popupWindow.getContentView().findViewById(R.id.open_album).performClick();
        host.run(100);
        assertEquals(Intent.ACTION_PICK, host.asked().getAction());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        host.run(1000);
        // Only the shape of the uploaded path is checked, because the server names the file; a jpg
        // name is expected even though a png was picked.
        assertTrue(lastUrl(page), lastUrl(page).matches("javascript:recievePhoto\\('upload/\\d+/\\w+\\.jpg'\\)"));
    }

    @Test
    public void loginLogsOut() throws Exception {
        CommonWebActivity page = page();
        call(page, "login");
        host.run(200);
        assertEquals(LoginActivity.class, host.top().getClass());
        // Logging out must leave an empty sid as well as LoginActivity on top.
        assertEquals("", MyApplication.getUserSid());
    }
}
