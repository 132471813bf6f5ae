/*
 * Exercises the supply hall and bidding from Home's first tab against the server object. It covers
 * paging, sorting and filtering, the gate for unapproved or distant drivers, placing a bid, the
 * bid record tabs, and confirming won bids with or without points. Each test makes its own
 * supplies with server.copySupply, which returns the new distCode. Several tests outbid, close or
 * cancel what they made so later tests see the same open counts and a free driver. The helpers
 * find views on activities, fragments, dialogs or plain views, click and wait 1000 of host time,
 * and read rows of the shared recycler_view id.
 */
package com.drarilin.mwclg_e;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.bidding.BiddingActivity;
import com.drarilin.mwclg_e.task.calendar.record.CalendarRecordActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragment;
import com.drarilin.mwclg_e.task.home.fragment.supply.DetailSupplyActivity;
import com.drarilin.mwclg_e.task.home.fragment.supply.SupplyFragment;
import com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord.BiddingRecordActivity;
import com.drarilin.mwclg_e.task.data_management.DataManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supply hall, bidding and bid records. */
public class SupplyTest extends AppTest {

    private SupplyFragment supplyTab() throws Exception {
        // Home keeps the supply tab under tag tab1; 1500 of host time passes first so the initial
        // list request has been answered.
        host.run(1500);
        return (SupplyFragment) ((HomeActivity) host.top()).getSupportFragmentManager().findFragmentByTag("tab1");
    }

    /** Picks 全国货源 in the source popup. */
    private void nationwide(SupplyFragment supply) throws Exception {
        click(supply, R.id.source_type_text);
        // The source popup is the latest PopupWindow the application shadow recorded;
        // total_supply_rl is the nationwide choice inside it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.total_supply_rl).performClick();
        host.run(600);
    }

    private static View view(Object screen, int id) {
        // Checked in order View, Activity, Fragment; anything else is cast to Dialog, so any other
        // type throws ClassCastException.
        return screen instanceof View ? ((View) screen).findViewById(id) : screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Fragment ? ((Fragment) screen).getView().findViewById(id) : ((Dialog) screen).findViewById(id);
    }

    private static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private void click(Object screen, int id) throws Exception {
        // Every click is followed by 1000 of host time so the screen's reaction is in place before
        // the next check.
        view(screen, id).performClick();
        host.run(1000);
    }

    /** Scrolls a list to a row and returns its view. */
    private View row(Object screen, int row) throws Exception {
        RecyclerView list = (RecyclerView) view(screen, R.id.recycler_view);
        // Scrolling first is needed because findViewHolderForAdapterPosition returns null for a
        // row that is not laid out; 100 lets the layout happen.
        list.scrollToPosition(row);
        host.run(100);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private int rows(Object screen) {
        return ((RecyclerView) view(screen, R.id.recycler_view)).getAdapter().getItemCount();
    }

    private double km(Object screen, int row) throws Exception {
        // Strips all but digits and dots from the distance label, e.g. 12.5km becomes 12.5, then
        // parses it.
        return Double.parseDouble(((TextView) row(screen, row).findViewById(R.id.distance_text)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    private List<BidRecordResq> bids(int status) {
        // Reads D0001's bid records in the given status directly through HttpAPI, without the UI.
        return HttpAPI.get().getBiddingRecordUrl("D0001", status).blockingFirst().value;
    }

    /** A bid by the seeded driver through the app's own HttpService (escort-free supply). */
    private void bid(String dist, String price) {
        // Blocks on the first answer so the bid exists on the server before any screen that lists
        // it is opened.
        HttpAPI.get().getbiddingUrl(dist, "D0001", "D0001", "V0002", "", price, "116.397", "39.909", "1", "黄色", "").blockingFirst();
    }

    @Test
    public void listPagesWhileMoreRemainAndShowsCounts() throws Exception {
        for (int i = 0; i < 11; i++) {
            // Eleven extra copies of WD0003 add rows to the nationwide list that the paging below
            // goes through.
            server.copySupply("WD0003", 3600);
        }
        storedSession(register("13855500001"));
        host.start(HomeActivity.class, null);
        SupplyFragment supply = supplyTab();
        // a new driver has no common routes: the empty view
        assertEquals(View.VISIBLE, view(supply, R.id.not_data_view).getVisibility());
        assertEquals("暂无运单数据", ShadowToast.getTextOfLatestToast());
        int open = HttpAPI.get().getCountDist().blockingFirst().value;
        assertEquals("货源量:" + open, text(supply, R.id.supply_total_text));
        // The header must show exactly the server's open count, and the online count must be a
        // positive number, e.g. 3人.
        assertTrue(text(supply, R.id.total_online_text).matches("[1-9]\\d*人"));
        assertEquals("常用路线货源", text(supply, R.id.source_type_text));
        click(supply, R.id.add_path_text); // 设置常用路线, and back: the list is asked for again
        assertEquals(CommonWebActivity.class, host.top().getClass());
        // The toast is reset so the one checked after finishing comes from a fresh request, not
        // the earlier one.
        ShadowToast.reset();
        host.top().finish();
        host.run(1000);
        assertEquals("暂无运单数据", ShadowToast.getTextOfLatestToast());

        nationwide(supply);
        assertEquals("全国货源", text(supply, R.id.source_type_text));
        assertEquals(View.GONE, view(supply, R.id.not_data_view).getVisibility());
        // The first page holds 10 rows, and one load-more must reach the full open count.
        assertEquals(10, rows(supply));
        BGARefreshLayout refresh = (BGARefreshLayout) view(supply, R.id.refresh_layout);
        refresh.beginLoadingMore();
        host.run(600);
        assertEquals(open, rows(supply));
        refresh.beginLoadingMore(); // the last page is in: nothing more is asked for
        host.run(600);
        assertEquals(open, rows(supply));
        // A refresh starts again from the first page, dropping back to 10 rows.
        refresh.beginRefreshing();
        host.run(600);
        assertEquals(10, rows(supply));
    }

    @Test
    public void sortAndFilterReloadTheList() throws Exception {
        // One copy each of WD0001 and WD0003 gives the filter below rows to keep and rows to drop.
        server.copySupply("WD0001", 3600);
        server.copySupply("WD0003", 3600);
        storedSession(login(DRIVER_PHONE));
        launch();
        SupplyFragment supply = supplyTab();
        nationwide(supply);
        int all = rows(supply);
        click(supply, R.id.distance_button);
        // The first distance tap sorts nearest first and the second reverses it; only the first
        // and last rows are compared.
        assertTrue(km(supply, 0) <= km(supply, all - 1));
        click(supply, R.id.distance_button);
        assertTrue(km(supply, 0) >= km(supply, all - 1));
        click(supply, R.id.endtime_button); // ascending again: the soonest end first
        // The end labels are compared as strings, which follows time order while they share one
        // fixed-width hh:mm:ss form.
        assertTrue(text(row(supply, 0), R.id.timer_text).compareTo(text(row(supply, all - 1), R.id.timer_text)) <= 0);

        click(supply, R.id.filter_ll);
        // Position 3 in each grid is picked by index, so the grids' item order decides which
        // vehicle and weight are chosen.
        click(supply, R.id.filter_type_dg_rb);
        ((RecyclerView) view(supply, R.id.vehicle_recycler_view)).findViewHolderForAdapterPosition(3).itemView.performClick(); // 厢车
        ((RecyclerView) view(supply, R.id.weight_recycler_view)).findViewHolderForAdapterPosition(3).itemView.performClick(); // 10-20
        click(supply, R.id.commit_text);
        // The filtered list must be non-empty and shorter than the full one, and every row must
        // show the gas class.
        assertTrue(rows(supply) > 0 && rows(supply) < all);
        for (int i = 0; i < rows(supply); i++) {
            assertEquals("2类 气体", ((TextView) row(supply, i).findViewById(R.id.supercargo_text)).getText().toString());
        }
        click(supply, R.id.filter_ll);
        ((TextView) view(supply, R.id.min_weight_edit)).setText("13"); // above every dangerous supply's 12 t
        click(supply, R.id.commit_text);
        // No supply passes the weight floor, so the empty view shows.
        assertEquals(View.VISIBLE, view(supply, R.id.not_data_view).getVisibility());
        click(supply, R.id.filter_ll);
        click(supply, R.id.reset_text);
        // Reset followed by commit must bring back the full unfiltered list.
        click(supply, R.id.commit_text);
        assertEquals(all, rows(supply));
    }

    @Test
    public void onlyApprovedDriversOpenASupply() throws Exception {
        server.copySupply("WD0003", 3600);
        // A just-registered driver is used, so tapping a supply asks about bidding. The positive
        // answer opens data management instead of the detail.
        storedSession(register("13855500002"));
        host.start(HomeActivity.class, null);
        SupplyFragment supply = supplyTab();
        nationwide(supply);
        row(supply, 0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("想要参与竞价？", text(ask, R.id.dialog_message_text));
        click(ask, R.id.dialog_positive_text);
        assertEquals(DataManageActivity.class, host.top().getClass());

        host.top().finish(); // back to Home, and out of the app
        host.run(100);
        host.top().finish();
        host.run(100);
        host.fix(121.47, 31.23, "上海市黄浦区"); // far from every pick point
        storedSession(login(DRIVER_PHONE));
        // The seeded driver then launches afresh. With the stored fix far away, the tap asks for
        // confirmation before the detail opens.
        launch();
        supply = supplyTab();
        row(supply, 0).performClick();
        host.run(300);
        Dialog far = ShadowDialog.getLatestDialog();
        assertEquals("您所在的位置距离提货点过远，是否确认竞价？", text(far, R.id.dialog_message_text));
        click(far, R.id.dialog_positive_text);
        assertEquals(DetailSupplyActivity.class, host.top().getClass());
    }

    @Test
    public void bidFromTheSupplyHall() throws Exception {
        String dist = server.copySupply("WD0001", 3600);
        storedSession(login(DRIVER_PHONE));
        launch();
        SupplyFragment supply = supplyTab();
        row(supply, rows(supply) - 1).performClick(); // the newest supply comes last
        host.run(600);
        DetailSupplyActivity detail = (DetailSupplyActivity) host.top();
        // The detail must carry the distCode that copySupply returned.
        assertEquals(dist, detail.mDistCode);
        assertEquals("北京市 朝阳区", text(detail, R.id.start_address_text));
        assertEquals("12.000吨", text(detail, R.id.grossweight_text));
        // The copy runs for 3600 seconds, so the detail countdown is already under an hour, e.g.
        // 00:59:58.
        assertTrue(text(detail, R.id.timer_text).matches("00:5\\d:\\d\\d"));
        assertEquals(1, ((ViewPager) view(detail, R.id.view_pager)).getAdapter().getCount());
        click(detail, R.id.to_bidding_text);

        BiddingActivity bidding = (BiddingActivity) host.top();
        // Expected toasts in order: price missing, price above the reference, then driver, escort
        // and vehicle each unchosen.
        String[] checks = {"请输入投标价格", "竞标价格不能大于参考价格", "请选择司机", "请选择押运员", "请选择车辆"};
        ((TextView) view(bidding, R.id.bid_price_edit)).setText(".");
        click(bidding, R.id.to_bidding_text);
        assertEquals(checks[0], ShadowToast.getTextOfLatestToast());
        ((TextView) view(bidding, R.id.bid_price_edit)).setText("5001");
        click(bidding, R.id.to_bidding_text);
        assertEquals(checks[1], ShadowToast.getTextOfLatestToast());
        ((TextView) view(bidding, R.id.bid_price_edit)).setText("4800");
        ViewPager pager = (ViewPager) view(bidding, R.id.view_pager);
        for (int page = 0; page < 3; page++) { // driver, escort, vehicle: each is asked for until chosen
            click(bidding, R.id.to_bidding_text);
            assertEquals(checks[2 + page], ShadowToast.getTextOfLatestToast());
            pager.setCurrentItem(page);
            host.run(300);
            // The page fragment is passed to row, so recycler_view is looked up in that fragment's
            // own view.
            row(bidding.mFragment.get(page), 0).findViewById(R.id.content_relative).performClick();
        }
        click(bidding, R.id.return_trip_ll);
        click(bidding, R.id.to_bidding_text);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("竞价成功", text(done, R.id.dialog_message_text));
        // The bid is read back from the server's records and must carry the price and the names of
        // the chosen driver, escort and vehicle.
        BidRecordResq mine = bids(21).stream().filter(b -> b.distCode.equals(dist)).findFirst().get();
        assertEquals("4800", mine.price);
        assertEquals("张伟", mine.driverName);
        assertEquals("赵敏", mine.escortName);
        assertEquals("京A12345", mine.vehicleNum);
        // The negative button of the success dialog leads to the bid records.
        click(done, R.id.dialog_negative_text);
        assertEquals(BiddingRecordActivity.class, host.top().getClass());
        String left = text(bidding, R.id.timer_text);
        host.run(2000);
        assertEquals(left, text(bidding, R.id.timer_text)); // the closed screen's countdown has stopped
    }

    @Test
    public void bidRecordTabs() throws Exception {
        storedSession(login(DRIVER_PHONE));
        launch();
        // Three supplies are made. One stays open. One is lost to D0002's lower 2600 and then
        // closed. One ends after 15 seconds with only this driver's bid.
        String open = server.copySupply("WD0002", 3600), lost = server.copySupply("WD0002", 3600);
        bid(open, "2900");
        bid(lost, "2700");
        server.rivalBid(lost, "D0002", "2600");
        server.closeBidding(lost);
        String ending = server.copySupply("WD0002", 15);
        // end is taken right after that copy, so end + 100 lands just past its close.
        long end = System.currentTimeMillis() + 15_000;
        bid(ending, "2950"); // the only bid: won once the time is out
        click(supplyTab(), R.id.bid_record_text);
        BiddingRecordActivity records = (BiddingRecordActivity) host.top();
        Thread.sleep(Math.max(0, end + 100 - System.currentTimeMillis())); // one supply's bidding time runs out while its row is shown
        click(row(records.mFragment.get(0), 0), R.id.bidding_text); // newest first
        // The row whose time ran out only toasts and stays on the records.
        assertEquals("竞价时间已经结束", ShadowToast.getTextOfLatestToast());
        assertEquals(BiddingRecordActivity.class, host.top().getClass());
        click(row(records.mFragment.get(0), 1), R.id.bidding_text);
        // The second row is the still open supply, and its tap opens the detail for that distCode.
        assertEquals(open, ((DetailSupplyActivity) host.top()).mDistCode);
        String[] shown = text(host.top(), R.id.timer_text).split(":"); // the time left at the tap, not at the row's bind
        long left = bids(21).stream().filter(b -> b.distCode.equals(open)).findFirst().get().biddingEndTime - System.currentTimeMillis();
        // The shown hh:mm:ss is turned into seconds, e.g. 00:59:30 gives 3570. It must not exceed
        // the server's remaining seconds plus 2 of slack.
        assertTrue(Long.parseLong(shown[0]) * 3600 + Long.parseLong(shown[1]) * 60 + Long.parseLong(shown[2]) <= left / 1000 + 2);
        host.top().finish();
        host.run(300);

        ViewPager pager = (ViewPager) view(records, R.id.view_pager);
        pager.setCurrentItem(1);
        host.run(1000);
        // Tab 1 lists the won bid at 2950 with grouping and two decimals and the 确认 action; tab 2
        // lists the lost bid at 2700.
        assertEquals("2,950.00", text(row(records.mFragment.get(1), 0), R.id.reference_text));
        assertEquals("确认", text(row(records.mFragment.get(1), 0), R.id.bidding_text));
        pager.setCurrentItem(2);
        host.run(1000);
        assertEquals("2,700.00", text(row(records.mFragment.get(2), 0), R.id.reference_text));
    }

    @Test
    public void recordRowsCountDownTheirOwnSupply() throws Exception {
        storedSession(login(DRIVER_PHONE));
        launch();
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < 6; i++) { // newest first: hours left in the rows on top, minutes below
            // i < 3 gets 600 seconds and the rest 7200, so with newest first, rows 0 to 2 are the
            // 7200 ones.
            mine.add(server.copySupply("WD0002", i < 3 ? 600 : 7200));
            bid(mine.get(i), "2900");
        }
        click(supplyTab(), R.id.bid_record_text);
        Fragment page = ((BiddingRecordActivity) host.top()).mFragment.get(0);
        // The server list is read once and matched to rows by index, so it must share the screen's
        // newest-first order.
        List<BidRecordResq> open = bids(21);
        RecyclerView list = (RecyclerView) view(page, R.id.recycler_view);
        for (int i = 0; i < rows(page); i++) { // scrolled down row by row: holders of rows above are bound again below
            row(page, i);
        }
        View last = row(page, rows(page) - 1);
        for (int t = 0; t < 20; t++) {
            for (int i = 0; i < rows(page); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    boolean hours = open.get(i).biddingEndTime - System.currentTimeMillis() > 3_600_000;
                    // For 20 rounds of 100, each bound row must start with 01: exactly when its
                    // own supply has over an hour left. A recycled holder still counting another
                    // row's time fails this.
                    assertEquals(hours, text(holder.itemView, R.id.timer_text).startsWith("01:"));
                }
            }
            host.run(100);
        }
        // last keeps the bottom row's view so its label can still be read after the screen closes.
        host.top().finish();
        host.run(300);
        String left = text(last, R.id.timer_text);
        host.run(2000);
        assertEquals(left, text(last, R.id.timer_text)); // the closed screen's countdowns have stopped
        for (String dist : mine) { // lost to a rival: none stays open to be counted by the other tests
            server.rivalBid(dist, "D0002", "2600");
            server.closeBidding(dist);
        }
    }

    /** Opens the won tab of the bid records from the Supply tab and taps 确认 on the row of a supply. */
    private void confirm(String dist) throws Exception {
        click(supplyTab(), R.id.bid_record_text);
        BiddingRecordActivity records = (BiddingRecordActivity) host.top();
        ((ViewPager) view(records, R.id.view_pager)).setCurrentItem(1);
        host.run(600);
        // Tab 1 lists the same won bids that bids(25) returns, so the index of the matching
        // distCode is the row to tap.
        List<BidRecordResq> won = bids(25);
        for (int i = 0; i < won.size(); i++) {
            if (won.get(i).distCode.equals(dist)) {
                row(records.mFragment.get(1), i).findViewById(R.id.bidding_text).performClick();
            }
        }
        host.run(600);
    }

    private String depart(String dist) {
        // Finds the departCode created when a won bid was confirmed, searching the first 100 of
        // D0001's tasks in status 2.
        return HttpAPI.get().getTaskListUrl("D0001", 2, null, null, 1, 100).blockingFirst().value.list.stream()
                .filter(d -> d.distCode.equals(dist)).findFirst().get().departCode;
    }

    @Test
    public void confirmAWonBidWithOrWithoutPoints() throws Exception {
        String first = server.copySupply("WD0002", 3600), second = server.copySupply("WD0002", 3600);
        server.setPoints("D0001", 300); // the seeded balance
        storedSession(login(DRIVER_PHONE));
        bid(first, "2500");
        bid(second, "2500");
        server.closeBidding(first);
        // With no rival bid, closing the bidding leaves both as won for this driver.
        server.closeBidding(second);
        launch();
        confirm(first);
        Dialog exchange = ShadowDialog.getLatestDialog();
        // The first confirm offers a points exchange showing the 300 balance; the positive button
        // accepts it.
        assertEquals("当前账户积分: 300", text(exchange, R.id.dialog_content_text));
        click(exchange, R.id.dialog_positive_text);
        assertEquals("竞标成功", ShadowToast.getTextOfLatestToast());
        HomeActivity home = (HomeActivity) host.top();
        OrderFragment orders = (OrderFragment) home.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(orders.isVisible());
        // After confirming, Home shows the order tab tab2 with its pager on page 1.
        assertEquals(1, ((ViewPager) view(orders, R.id.view_pager)).getCurrentItem());
        String paid = depart(first);

        // 100 points left: no offer, confirmed without points
        click(home, R.id.tv_tab1_item);
        // The dialog shadow is cleared so a null latest dialog proves the second confirm showed
        // none.
        ShadowDialog.reset();
        confirm(second);
        host.run(1000);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class, host.top().getClass());
        String unpaid = depart(second);
        // the points records show the exchange of the first confirm only
        CalendarRecordActivity records = host.start(CalendarRecordActivity.class, null);
        host.run(1500);
        String shown = "";
        for (int i = 0; i < rows(records); i++) {
            shown += text(row(records, i), R.id.departcode_text);
        }
        // Every row's departCode is joined into one string; the paid order's code must be in it
        // and the unpaid one's must not.
        assertTrue(shown.contains(paid) && !shown.contains(unpaid));
        server.cancelDepart(paid); // frees the driver and vehicle for other tests
        server.cancelDepart(unpaid);
        // The balance goes back to 300 so other tests start from the same points.
        server.setPoints("D0001", 300);
    }
}
