/*
 * Walks the orders tab through a task's life for one seeded driver, ME: bids on copied supplies,
 * turning a supply into a task, reported steps, a face match to start, pickup and receipt codes,
 * abnormalities, the detail and status screens, and the punch service that reports stored points.
 * Setup goes through the app's own HttpService (api()) and server helpers; screens are then opened
 * through HomeActivity and driven by clicks while host.run and await let app time pass. bidAll
 * runs once per class run and fills supplies, and each test departs from supply numbers no other
 * test uses. depart leaves wb set to the first waybill of the task it made, and results are read
 * back from the server as well as from the views.
 */
package com.drarilin.mwclg_e;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarilin.mwclg_e.bean.req.PunchReq;
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.TaskStatusResq;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.http.HttpService;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.sql.DBService;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.service.PunchService;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.drarilin.mwclg_e.task.home.fragment.order.Grab.SignForActivity;
import com.drarilin.mwclg_e.view.LoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: task lists, starting a task, waybill steps, codes, abnormalities and punching. */
public class OrdersTest extends AppTest {
    /** The orders driver (seeded with its vehicle, since vehicles come from H5 pages outside the app). */
    private static final String PHONE = "13800000100", ME = "D0100";
    /** The orders driver's supplies 1 to 11: copies of WD0101 (photo receipts), 4 and 5 of WD0104 (SMS codes), 8 of WD0002 (two waybills). */
    private static final String[] supplies = new String[12];
    /** The waybill of the task depart made last. */
    private String wb;

    /** Bids on all the orders driver's supplies while nothing of it is busy, as BiddingActivity sends it. */
    private void bidAll() {
        // supplies is static, so bids are placed once per class run by whichever test departs
        // first; slot 0 is never filled.
        if (supplies[1] != null) return;
        for (int n = 1; n <= 11; n++) {
            // The seed supply is chosen per n: 4 and 5 copy WD0104, 8 copies WD0002, every other n
            // copies WD0101.
            supplies[n] = server.copySupply(n == 4 || n == 5 ? "WD0104" : n == 8 ? "WD0002" : "WD0101", 36000);
            // Every bid uses vehicle V0100 and the same other arguments; only the supply code
            // changes.
            api().getbiddingUrl(supplies[n], ME, ME, "V0100", "", "1800", "", "", "2", "黄色", "2").blockingFirst();
        }
    }

    private static HttpService api() {
        return HttpAPI.get();
    }

    /** Logs the orders driver in and makes a task (status 2) of its supply n: close of bidding, then the confirm. */
    private String depart(int n) {
        // Each call logs in afresh, so the session is current for the screens opened after it.
        storedSession(login(PHONE));
        bidAll();
        String distCode = supplies[n];
        // Bidding is closed first, and then the bid record for this supply is confirmed with
        // setBiddingSuccess.
        server.closeBidding(distCode);
        for (BidRecordResq b : api().getBiddingRecordUrl(ME, 25).blockingFirst().value) {
            if (distCode.equals(b.distCode)) api().setBiddingSuccess(b.id, "2").blockingFirst();
        }
        // Tasks in status 2 are listed and the one made from this supply is picked; wb is set
        // before its depart code is returned.
        for (TaskItemResq.TaskDist d : api().getTaskListUrl(ME, 2, null, null, 1, 99).blockingFirst().value.list) {
            if (distCode.equals(d.distCode)) {
                wb = d.waybillList.get(0).waybillCode;
                return d.departCode;
            }
        }
        // Reached when no listed task was made from the supply, for example when its bid record
        // was not found above.
        throw new AssertionError("no task for " + distCode);
    }

    /** Reports a step as the app's screens do (ownerType 0 for a waybill, 1 for the task). */
    private static void report(String depart, String waybill, String status, String receiptUrl) {
        // The step code doubles as the failure message, so a refused step inside a loop names
        // itself.
        assertEquals(status, "GL_S000", api().getAbnormalUrl(depart, "", waybill, "", "", "", receiptUrl, status, "",
                waybill.isEmpty() ? 1 : 0).blockingFirst().code);
    }

    private HomeActivity home() throws Exception {
        // Home is given time to load before the orders tab is clicked, and again for the tab's
        // first page.
        HomeActivity home = host.start(HomeActivity.class, null);
        host.run(500);
        home.findViewById(R.id.view_tab).findViewById(R.id.tv_tab2_item).performClick();
        host.run(500);
        return home;
    }

    private static OrderFragment orders(Activity home) {
        return (OrderFragment) ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** Shows page 1..4 of the orders tab and returns its fragment. */
    private Fragment page(Activity home, int tab) throws Exception {
        OrderFragment orders = orders(home);
        int[] ids = {R.id.tv_tab1_item, R.id.tv_tab2_item, R.id.tv_tab3_item, R.id.tv_tab4_item};
        // The click picks the page, and mFragment gives its fragment at index tab - 1.
        orders.getView().findViewById(ids[tab - 1]).performClick();
        host.run(300);
        Fragment page = orders.mFragment.get(tab - 1);
        // The wait ends when interception on the page's LoadingView turns false.
        await(() -> !((LoadingView) page.getView()).interception);
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** All the text a view shows, its children's included. */
    private static String text(View v) {
        // Hidden views add nothing, their children included, so only visible text counts.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // Each TextView's text ends with '|', which is why assertions search for pieces such as a
        // depart code followed by its status, each bounded by '|'.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Lets the app run until done holds, for at most 30 s of its time. */
    private void assertToast(String text) throws Exception {
        // Waits until the latest toast equals text and then asserts it, so a toast that never
        // comes fails with both texts shown.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static int status(String depart) {
        // Reads departStatus from the server on each call, so it can be used inside await lambdas.
        return api().getTaskDetail(depart).blockingFirst().value.departStatus;
    }

    /** Answers the camera with a picture of a seeded portrait, written where its EXTRA_OUTPUT (external-path ".") points. */
    private void shoot(String portrait) throws Exception {
        // EXTRA_OUTPUT from the camera request is a path under /external/; that prefix is cut and
        // the rest is resolved against the external storage directory, so /external/x/a.jpg
        // becomes x/a.jpg there.
        Uri out = host.asked().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The portrait is fetched over HTTP from the same photo base the app uses.
        try (InputStream in = new URL(HttpUrl.getPhotoUrl() + portrait).openStream();
             OutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                     out.getPath().substring("/external/".length())))) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read signals the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        }
        // The result carries no data, because the camera writes to the requested file.
        host.answer(Activity.RESULT_OK, null);
        host.run(300);
    }

    /** Picks one image in the app's picker (the grid's add cell), as the platform picker answers. */
    private void pickImage(Activity screen) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The click on the grid's first cell asks the platform picker; the answer is a file URI to
        // a seeded vehicle photo copied to the activity's cache.
        host.run(300);
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (InputStream in = new URL(HttpUrl.getPhotoUrl() + "seed/vehicle-V0100.png").openStream();
             OutputStream o = new FileOutputStream(photo)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        }
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.run(300);
    }

    /** The first waybill's action (upload_text) in the first task of the in-transit page, after a reload. */
    private Activity waybillAction(HomeActivity home) throws Exception {
        page(home, 2);
        // Visiting page 2 and then page 1 makes page 1 load again, so it shows steps reported
        // through the API.
        RecyclerView waybills = list(page(home, 1)).getChildAt(0).findViewById(R.id.recycler_view);
        waybills.getChildAt(0).findViewById(R.id.upload_text).performClick();
        host.run(300);
        RecyclerView goods = host.top().findViewById(R.id.recycler_view);
        // SignForActivity fills its goods list only after a reply, so the test waits for its
        // adapter; other screens are returned at once.
        if (host.top() instanceof SignForActivity) await(() -> goods.getAdapter() != null);
        return host.top();
    }

    private static TaskItemResq.Waybill waybill(String depart) {
        // Lists with 3,13 as the third filter and returns the first waybill of the matching task;
        // no match gives null.
        for (TaskItemResq.TaskDist d : api().getTaskListUrl(ME, null, "3,13", null, 1, 99).blockingFirst().value.list) {
            if (d.departCode.equals(depart)) return d.waybillList.get(0);
        }
        return null;
    }

    private static String tracks(String waybill) {
        StringBuilder sb = new StringBuilder();
        for (TaskStatusResq t : api().getWaybillStatusUrl(waybill).blockingFirst().value) {
            // Each track becomes its trackingStatus, plus +photo when it has a receipt URL,
            // followed by a comma; the tests expect the latest step first and check it with
            // startsWith.
            sb.append(t.trackingStatus).append(t.receiptUrl == null ? "" : "+photo").append(',');
        }
        return sb.toString();
    }

    private static Intent dialled() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Only a dial counts; any other queued activity gives null, and peeking leaves the queue
        // as it was.
        return i != null && Intent.ACTION_DIAL.equals(i.getAction()) ? i : null;
    }

    private void assertDials(View button, String number) throws Exception {
        button.performClick();
        assertEquals("tel:" + number, dialled().getDataString());
        host.run(100);
    }

    @Test
    public void pagesListTasksByStatusOrShowTheirEmptyViews() throws Exception {
        // A fresh driver has no tasks, so every page shows its no-data view.
        storedSession(register("13812340011"));
        HomeActivity home = home();
        for (int tab = 4; tab >= 1; tab--) {
            Fragment page = page(home, tab);
            assertEquals(View.GONE, list(page).getVisibility());
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data_view).getVisibility());
        }
        // The link on the empty waiting page must switch Home to tab1.
        page(home, 2).getView().findViewById(R.id.goto_supply_text).performClick();
        host.run(300);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());

        String cancelled = depart(1);
        server.cancelDepart(cancelled);
        home = home();
        RecyclerView rows = list(page(home, 4));
        // A cancelled task shows on page 4 with its depart code, its cancel status and its
        // waybill.
        assertTrue(text(rows), text(rows).contains("发车单号：" + cancelled + "|客服/调度取消|"));
        assertTrue(text(rows), text(rows).contains("运单1: " + wb));

        OrderFragment orders = orders(home); // its view and its pages' views are made again
        // Detaching and attaching make the fragment's view again; mFragment must still hold
        // exactly four pages and page 4 must show the same task.
        home.getSupportFragmentManager().beginTransaction().detach(orders).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(orders).commitNow();
        host.run(300);
        assertEquals(4, orders.mFragment.size());
        assertTrue(text(list(page(home, 4))).contains("发车单号：" + cancelled + "|客服/调度取消|"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as README's start draws: the camera photo is compressed there
    public void startingAWaitingTaskMatchesTheFaceThenPunches() throws Exception {
        String task = depart(2);
        HomeActivity home = home();
        RecyclerView rows = list(page(home, 2));
        assertTrue(text(rows), text(rows).contains("发车单号：" + task + "|待执行|"));
        rows.getChildAt(0).findViewById(R.id.start_text).performClick();
        host.run(300);
        // A portrait of another driver is refused and the task stays at status 2.
        shoot("seed/portrait-D0002.png");
        assertToast("与本人不符，请重试");
        assertEquals(2, status(task));

        rows.getChildAt(0).findViewById(R.id.start_text).performClick();
        host.run(300);
        shoot("seed/portrait-D0100.png");
        // After a matching face the task moves to the first page's list; the test waits for that
        // text because the list reloads after the reply.
        await(() -> text(list(orders(home).mFragment.get(0))).contains("发车单号：" + task + "|运输中|"));
        assertEquals(3, status(task));
        // A successful start stores two punch points locally and leaves PunchService running.
        assertEquals(2, new DBService(home).queryData().size());
        assertNotNull(host.service(PunchService.class));
        // Home stays on the first page of the orders tab after the start.
        assertEquals(0, ((android.support.v4.view.ViewPager) orders(home).getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(text(list(orders(home).mFragment.get(0))).contains("发车单号：" + task + "|运输中|"));
    }

    @Test
    public void waybillStepsWithPhotosAndTheStepWithout() throws Exception {
        String task = depart(3);
        // Status 3 is reported for the task first, and the waybill action then opens the photo
        // receipt screen.
        report(task, "", "3", "");
        HomeActivity home = home();
        Activity receipt = waybillAction(home);
        assertTrue(text(receipt.getWindow().getDecorView()).contains("运单: " + wb));
        receipt.findViewById(R.id.commit_text).performClick();
        // Committing without a photo is refused with a toast before any upload.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        pickImage(receipt);
        receipt.findViewById(R.id.commit_text).performClick();
        assertToast("状态上报成功");
        // The photo receipt moves the waybill to 5, and its latest track carries a photo.
        assertEquals(5, (int) waybill(task).status);
        assertTrue(tracks(wb), tracks(wb).startsWith("5+photo,"));

        // Steps 6, 7, 9 and 10 go through the API; the next waybill action then sends the step
        // that needs no photo, leaving status 11.
        for (String step : new String[]{"6", "7", "9", "10"}) report(task, wb, step, "upload/x.jpg");
        waybillAction(home);
        await(() -> waybill(task).status == 11);
        assertEquals(11, (int) waybill(task).status);
    }

    @Test
    public void pickupAndSignForCodesThenTheReturnTripFinishes() throws Exception {
        String task = depart(4);
        // Supply 4 copies WD0104, whose steps use SMS codes; step 3 is reported for the task,
        // steps 5 and 6 for wb.
        for (String step : new String[]{"3", "5", "6"}) report(task, step.equals("3") ? "" : wb, step, "");
        HomeActivity home = home();
        Activity code = waybillAction(home);
        assertTrue(text(code.getWindow().getDecorView()).contains("电子元件"));
        // Confirming the goods comes first; resend then asks the server to send a new pickup code.
        code.findViewById(R.id.confirm_ok_text).performClick();
        code.findViewById(R.id.resend_text).performClick();
        assertToast("验证码已发送");
        ((TextView) code.findViewById(R.id.auth_code_edit)).setText("000000x");
        // A wrong code is rejected with a toast.
        code.findViewById(R.id.commit_text).performClick();
        assertToast("验证失败，请核对验证码再试");
        ((TextView) code.findViewById(R.id.auth_code_edit)).setText(server.lastPickCode(wb));
        // The right code is the last pickup code the server sent for this waybill.
        code.findViewById(R.id.commit_text).performClick();
        assertToast("验证成功，提货完成");
        await(() -> waybill(task).status == 7);
        assertEquals(7, (int) waybill(task).status);

        for (String step : new String[]{"9", "10", "11"}) report(task, wb, step, "");
        code = waybillAction(home);
        ((TextView) code.findViewById(R.id.auth_code_edit)).setText(server.lastAcceptCode(wb));
        // After steps 9 to 11 the receipt code is sent, and the task must then reach 13.
        code.findViewById(R.id.commit_text).performClick();
        assertToast("验证成功，收货完成");
        await(() -> status(task) == 13);
        assertEquals(13, status(task));

        page(home, 2);
        // Page 2 then page 1 reloads the list; start_text on the task starts the return trip,
        // which must leave the task at 15 with Home showing page 3.
        list(page(home, 1)).getChildAt(0).findViewById(R.id.start_text).performClick();
        await(() -> text(list(orders(home).mFragment.get(2))).contains(task));
        assertEquals(15, status(task));
        assertEquals(2, ((android.support.v4.view.ViewPager) orders(home).getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(text(list(orders(home).mFragment.get(2))).contains("发车单号：" + task + "|已完成|"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text: the two-line kind label
    public void goodsProblemsAreReportedAndResolvedAndTaskAbnormalitiesReported() throws Exception {
        String task = depart(5);
        for (String step : new String[]{"3", "5", "6"}) report(task, step.equals("3") ? "" : wb, step, "");
        HomeActivity home = home();
        // confirm_no_text on the code screen leads to the goods problem report.
        waybillAction(home).findViewById(R.id.confirm_no_text).performClick();
        host.run(500);
        Activity problem = host.top();
        // second_kind_rb picks the problem kind; with a photo, the report must make 44 with a
        // photo the waybill's latest track.
        problem.findViewById(R.id.second_kind_rb).performClick();
        pickImage(problem);
        problem.findViewById(R.id.commit_text).performClick();
        assertToast("异常上报成功");
        assertTrue(tracks(wb), tracks(wb).startsWith("44+photo,"));

        Activity code = waybillAction(home);
        // The code screen now asks about the reported problem; solving it must show the normal
        // flow, and the server must report exStatus 49.
        assertEquals("货物破损是否已处理", ((TextView) code.findViewById(R.id.question_text)).getText().toString());
        code.findViewById(R.id.question_solve_text).performClick();
        await(() -> code.findViewById(R.id.normal_flow_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, code.findViewById(R.id.normal_flow_ll).getVisibility());
        assertEquals("49", api().getSupplyType(wb).blockingFirst().value.exStatus);
        code.finish();
        host.run(300);

        list(page(home, 1)).getChildAt(0).findViewById(R.id.report_text).performClick();
        host.run(500);
        Activity abnormal = host.top();
        View kind = abnormal.findViewById(R.id.first_kind_rb);
        // Native graphics give the kind label its real two-line height; the option must lie fully
        // inside its parent.
        assertTrue(kind.getTop() >= 0 && kind.getBottom() <= ((View) kind.getParent()).getHeight());
        kind.performClick();
        pickImage(abnormal);
        abnormal.findViewById(R.id.commit_text).performClick();
        // The task-level abnormality must appear as track 41, with a photo, on the waybill.
        await(() -> tracks(wb).startsWith("41+photo,"));
        assertTrue(tracks(wb), tracks(wb).startsWith("41+photo,"));
        assertToast("异常上报成功");
    }

    @Test
    public void taskDetailShowsPeopleVehicleGoodsAndTheTimelineAndDials() throws Exception {
        String task = depart(6);
        // A one-byte file is uploaded and the returned urls value is attached to step 3, so the
        // timeline has an image to open.
        String photo = api().uploadListPhotos(java.util.Collections.singletonList(okhttp3.MultipartBody.Part.createFormData("file",
                "face.png", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{1})))).blockingFirst().value.urls;
        report(task, "", "3", photo);
        HomeActivity home = home();
        // The right control in the orders title must dial the service number.
        assertDials(orders(home).getView().findViewById(R.id.tv_title).findViewById(R.id.ll_right), "400-000-0000");
        list(page(home, 1)).getChildAt(0).findViewById(R.id.content_view).performClick();
        host.run(300);
        Activity detail = host.top();
        RecyclerView cards = detail.findViewById(R.id.recycler_view);
        await(() -> cards.getChildCount() > 0);
        View card = cards.getChildAt(0);
        // The card must span the list's full width, and the waybill code must have been laid out
        // with a width.
        assertEquals(cards.getWidth(), cards.getLayoutManager().getDecoratedMeasuredWidth(card));
        assertTrue(card.findViewById(R.id.waybillcode_text).getWidth() > 0);
        // Expanding the card shows vehicle, people and goods; each expected string is searched for
        // in all visible text.
        card.findViewById(R.id.expend_text).performClick();
        host.run(300);
        String shown = text(detail.getWindow().getDecorView());
        for (String s : new String[]{"发车单号：" + task, "沪C24680", "周明", "310101198606061234", wb, "何平", "沈洁", "办公纸张"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertDials(card.findViewById(R.id.pick_phone_img), "13700000101");
        assertDials(card.findViewById(R.id.receipt_phone_img), "13700001101");
        assertDials(detail.findViewById(R.id.staff_text), "400-555-0100");

        card.findViewById(R.id.goto_order_status_ll).performClick();
        host.run(300);
        RecyclerView shaft = host.top().findViewById(R.id.timer_shaft_recycler);
        await(() -> shaft.getChildCount() > 0);
        assertTrue(text(shaft), text(shaft).contains("|开始执行任务|"));
        assertTrue(text(host.top().getWindow().getDecorView()).contains("|江苏省 苏州市 吴中区 东吴北路101号|"));
        // Tapping the timeline image must open a viewer whose photo extra is the photo base plus
        // the uploaded path.
        shaft.getChildAt(0).findViewById(R.id.status_url_image).performClick();
        host.run(500);
        assertEquals(HttpUrl.getPhotoUrl() + photo, host.top().getIntent().getStringExtra("photo"));
    }

    @Test
    public void punchServiceReportsArrivalsAndItsNotificationOpensTheInTransitPage() throws Exception {
        String task = depart(7);
        report(task, "", "3", "");
        DBService db = new DBService(RuntimeEnvironment.getApplication());
        // Each row is flag, longitude, latitude and the status to report; the fixes given to
        // host.fix below are within a few ten-thousandths of a degree of these points.
        String[][] points = {{"1", "121.5880", "31.3560", "4"}, {"2", "120.6300", "31.2700", "8"}};
        for (String[] p : points) {
            PunchReq r = new PunchReq();
            r.departCode = task;
            r.distCode = supplies[7];
            r.waybillCode = wb;
            r.flag = Integer.parseInt(p[0]);
            r.longitude = p[1];
            r.latitude = p[2];
            r.currentStatus = p[3];
            db.addData(r);
        }
        HomeActivity home = home();
        PunchService service = host.service(PunchService.class);
        assertNotNull(service);
        page(home, 2);
        // A fix close to point 1 must make the service report status 4.
        host.fix(121.5885, 31.3562, "上海市浦东新区港城路");
        await(() -> waybill(task).status == 4);
        assertEquals(4, (int) waybill(task).status);
        // Steps 5 to 7 come through the API, so point 2's status 8 is next; after a fix near point
        // 2 and 30 s of app time, the stored points must all be gone.
        for (String step : new String[]{"5", "6", "7"}) report(task, wb, step, "upload/x.jpg");
        host.fix(120.6301, 31.2701, "江苏省苏州市吴中区");
        host.run(30000);
        await(() -> db.queryData().isEmpty());
        assertEquals(8, (int) waybill(task).status);
        assertEquals(0, db.queryData().size());

        // The foreground notification's intent is started as a tap would start it; it must bring
        // back the same Home on the first page of the orders tab.
        PendingIntent tap = shadowOf(service).getLastForegroundNotification().contentIntent;
        RuntimeEnvironment.getApplication().startActivity(shadowOf(tap).getSavedIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(500);
        assertEquals(home, host.top());
        assertTrue(orders(home).isVisible());
        assertEquals(0, ((android.support.v4.view.ViewPager) orders(home).getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void eachWaybillCardActsAndShowsItsOwnSteps() throws Exception {
        String task = depart(8);
        report(task, "", "3", "upload/x.jpg");
        List<TaskDetailResq.Waybill> two = api().getTaskDetail(task).blockingFirst().value.waybillList;
        String first = two.get(0).waybillCode, second = two.get(1).waybillCode;
        // Steps 4 and 5 are reported for the second waybill only.
        for (String step : new String[]{"4", "5"}) report(task, second, step, "");
        HomeActivity home = home();
        list(page(home, 1)).getChildAt(0).findViewById(R.id.content_view).performClick();
        host.run(300);
        Activity detail = host.top();
        RecyclerView cards = detail.findViewById(R.id.recycler_view);
        await(() -> cards.getChildCount() > 0);
        cards.scrollToPosition(1); // the driver looks at the second card, then goes back to the first
        host.run(300);
        cards.scrollToPosition(0);
        host.run(300);
        // The card at position 0 is looked up again after scrolling, since its view may have been
        // rebound.
        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.receipt_text).performClick();
        host.run(300);
        // The opened screen must carry the first waybill's code and the status string 5.
        assertEquals(first, host.top().getIntent().getStringExtra("waybillCode"));
        assertEquals("5", host.top().getIntent().getStringExtra("waybillStatus"));
        host.top().finish();
        host.run(300);

        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.goto_order_status_ll).performClick();
        host.run(300);
        Activity status = host.top();
        RecyclerView shaft = status.findViewById(R.id.timer_shaft_recycler);
        await(() -> shaft.getChildCount() > 0);
        RecyclerView statusCards = status.findViewById(R.id.recycler_view);
        statusCards.scrollToPosition(1); // then a swipe settles on the second card
        host.run(100);
        // A one-pixel smooth scroll lets the list settle by itself; the timeline must then show
        // the step that settled card is waiting for.
        statusCards.smoothScrollBy(-1, 0);
        await(() -> text(shaft).contains("|开始装车|"));
        shaft.getChildAt(0).findViewById(R.id.status_url_image).performClick();
        // This step has no photo, so tapping its image must start nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        status.findViewById(R.id.staff_text).performClick(); // the dialer covers the screen, then the driver comes back
        host.run(100);
        // Stop and start are called directly, as when the dialer covers the screen and the driver
        // comes back; the timeline must still show the same step afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(status);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(status);
        host.run(1000);
        assertTrue(text(shaft), text(shaft).contains("|开始装车|"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as README's start draws: the camera photo is compressed there
    public void aStartThatFailsStoresNoPunchesAndSaysWhy() throws Exception {
        String task = depart(11);
        HomeActivity home = home();
        Fragment waiting = page(home, 2);
        list(waiting).getChildAt(0).findViewById(R.id.content_view).performClick();
        host.run(300);
        Activity detail = host.top();
        await(() -> detail.findViewById(R.id.start_text).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.start_text).performClick();
        host.run(300);
        // A refused face on the detail screen must store no punch points.
        shoot("seed/portrait-D0002.png");
        assertToast("与本人不符，请重试");
        assertEquals(0, new DBService(home).queryData().size());
        detail.finish();
        host.run(300);

        // With the task cancelled on the server, a matching face must still end in a refusal toast
        // and leave the page's LoadingView not intercepting.
        server.cancelDepart(task);
        list(waiting).getChildAt(0).findViewById(R.id.start_text).performClick();
        host.run(300);
        shoot("seed/portrait-D0100.png");
        assertToast("任务已取消");
        assertFalse(((LoadingView) waiting.getView()).interception);
    }

    @Test
    public void punchServiceWaitsForAFixKeepsAFailedPunchAndEndsWhenStopped() throws Exception {
        // Two tasks in one run: the first gets one point and is cancelled later, the second gets
        // two points.
        String cancelled = depart(9), task = depart(10);
        report(cancelled, "", "3", "");
        report(task, "", "3", "");
        DBService db = new DBService(RuntimeEnvironment.getApplication());
        String[][] points = {{cancelled, "1", "121.5880", "31.3560", "4"}, {task, "1", "121.5880", "31.3560", "4"},
                {task, "2", "120.6300", "31.2700", "8"}};
        for (String[] p : points) {
            PunchReq r = new PunchReq();
            r.departCode = p[0];
            r.distCode = supplies[p[0].equals(task) ? 10 : 9];
            r.waybillCode = waybill(p[0]).waybillCode;
            r.flag = Integer.parseInt(p[1]);
            r.longitude = p[2];
            r.latitude = p[3];
            r.currentStatus = p[4];
            db.addData(r);
        }
        // Empty coordinates give the service no position; four seconds later it must still be
        // running.
        SharedPreferencesUtil.put("longitude", ""); // no fix yet
        SharedPreferencesUtil.put("latitude", "");
        home();
        host.run(4000);
        assertNotNull(host.service(PunchService.class));

        // The cancelled task's point is kept and only the live task's first point goes, so 3 rows
        // minus 1 leaves 2.
        server.cancelDepart(cancelled);
        host.fix(121.5885, 31.3562, "上海市浦东新区港城路");
        await(() -> waybill(task).status == 4);
        host.run(1000);
        assertEquals(2, db.queryData().size());

        for (String step : new String[]{"5", "6", "7"}) report(task, wb, step, "upload/x.jpg");
        // With the service stopped, a fix near point 2 and 31 s of app time must report nothing,
        // so the waybill stays at 7.
        RuntimeEnvironment.getApplication().stopService(new Intent(RuntimeEnvironment.getApplication(), PunchService.class));
        host.run(100);
        assertNull(host.service(PunchService.class));
        host.fix(120.6301, 31.2701, "江苏省苏州市吴中区");
        host.run(31000);
        assertEquals(7, (int) waybill(task).status);
    }
}
