package com.drarilin.mwclg_e;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.http.HttpService;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.sql.DBService;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.service.PunchService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: task lists, starting a task, waybill steps, codes, abnormalities and punching. */
public class OrdersTest extends AppTest {
    /** The orders driver (seeded with its vehicle, since vehicles come from H5 pages outside the app). */
    private static final String PHONE = "13800000100", ME = "D0100";
    private static boolean bid;

    /** Bids on all the orders driver's supplies while nothing of it is busy, as BiddingActivity sends it. */
    private void bidAll() {
        if (bid) return;
        for (int n = 101; n <= 107; n++) {
            api().getbiddingUrl("WD0" + n, ME, ME, "V0100", "", "1800", "", "", "2", "黄色", "2").blockingFirst();
        }
        bid = true;
    }

    private static HttpService api() {
        return HttpAPI.get();
    }

    /** Logs the orders driver in and makes a task (status 2) of one of its supplies: close of bidding, then the confirm. */
    private String depart(String distCode) {
        storedSession(login(PHONE));
        bidAll();
        server.closeBidding(distCode);
        for (BidRecordResq b : api().getBiddingRecordUrl(ME, 25).blockingFirst().value) {
            if (distCode.equals(b.distCode)) api().setBiddingSuccess(b.id, "2").blockingFirst();
        }
        for (TaskItemResq.TaskDist d : api().getTaskListUrl(ME, 2, null, null, 1, 99).blockingFirst().value.list) {
            if (distCode.equals(d.distCode)) return d.departCode;
        }
        throw new AssertionError("no task for " + distCode);
    }

    /** Reports a step as the app's screens do (ownerType 0 for a waybill, 1 for the task). */
    private static void report(String depart, String waybill, String status, String receiptUrl) {
        assertEquals(status, "200", api().getAbnormalUrl(depart, "", waybill, "", "", "", receiptUrl, status, "",
                waybill.isEmpty() ? 1 : 0).blockingFirst().code);
    }

    private HomeActivity home() throws Exception {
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
        orders.getView().findViewById(ids[tab - 1]).performClick();
        host.run(500);
        return orders.mFragment.get(tab - 1);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** All the text a view shows, its children's included. */
    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Whether the app has started the service since last asked. */
    private static boolean started(Class<?> service) {
        boolean found = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            found |= i.getComponent().getClassName().equals(service.getName());
        }
        return found;
    }

    private static int status(String depart) {
        return api().getTaskDetail(depart).blockingFirst().value.departStatus;
    }

    /** Answers the camera with a picture of a seeded portrait, written where its EXTRA_OUTPUT (external-path ".") points. */
    private void shoot(String portrait) throws Exception {
        Uri out = host.asked().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = new URL(HttpUrl.getPhotoUrl() + portrait).openStream();
             OutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                     out.getPath().substring("/external/".length())))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        }
        host.answer(Activity.RESULT_OK, null);
        host.run(1500);
    }

    @Test
    public void pagesListTasksByStatusOrShowTheirEmptyViews() throws Exception {
        storedSession(register("13812340011"));
        HomeActivity home = home();
        for (int tab = 4; tab >= 1; tab--) {
            Fragment page = page(home, tab);
            assertEquals(View.GONE, list(page).getVisibility());
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data_view).getVisibility());
        }
        page(home, 2).getView().findViewById(R.id.goto_supply_text).performClick();
        host.run(300);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());

        String cancelled = depart("WD0101");
        server.cancelDepart(cancelled);
        home = home();
        RecyclerView rows = list(page(home, 4));
        assertTrue(text(rows), text(rows).contains("发车单号：" + cancelled + "|客服/调度取消|"));
        assertTrue(text(rows), text(rows).contains("运单1: WB0101"));
    }

    @Test
    public void startingAWaitingTaskMatchesTheFaceThenPunches() throws Exception {
        String task = depart("WD0102");
        HomeActivity home = home();
        RecyclerView rows = list(page(home, 2));
        assertTrue(text(rows), text(rows).contains("发车单号：" + task + "|待执行|"));
        rows.getChildAt(0).findViewById(R.id.start_text).performClick();
        host.run(300);
        shoot("seed/portrait-D0002.png");
        assertEquals("与本人不符，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, status(task));

        rows.getChildAt(0).findViewById(R.id.start_text).performClick();
        host.run(300);
        shoot("seed/portrait-D0100.png");
        assertEquals(3, status(task));
        assertEquals(2, new DBService(home).queryData().size());
        assertTrue(started(PunchService.class));
        assertEquals(0, ((android.support.v4.view.ViewPager) orders(home).getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(text(list(orders(home).mFragment.get(0))).contains("发车单号：" + task + "|运输中|"));
    }
}
