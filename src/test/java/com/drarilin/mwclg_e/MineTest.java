/*
 * Exercises the Mine tab and what hangs off Home for a driver: the profile and the screens its
 * rows open, the bank card edit, the weekly sign-in prompt and the calendar, the update dialog and
 * the customer service dial. Each test builds its driver through the app's own HttpService calls,
 * restores it as a stored session, opens HomeActivity through host and then clicks views, letting
 * app time pass with host.run or await. Results are checked on screen and, where it matters, by
 * asking the server again. newDriver registers a phone not used earlier in the run, so sign-in
 * history from one test does not reach another.
 */
package com.drarilin.mwclg_e;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarilin.mwclg_e.bean.req.CompanyReq;
import com.drarilin.mwclg_e.bean.req.DriverPayReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.calendar.CalendarActivity;
import com.drarilin.mwclg_e.task.calendar.record.CalendarRecordActivity;
import com.drarilin.mwclg_e.task.data_management.DataManageActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.mine.ModifyBankActivity;
import com.drarilin.mwclg_e.task.home.fragment.mine.MyBankActivity;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.UpDateDialog;
import com.drarilin.mwclg_e.view.calendarView.CalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, bank card, sign-in prompt and calendar, points records, app update, customer service. */
public class MineTest extends AppTest {
    /**
     * Shared by every test in the run and only ever incremented, which keeps each newDriver phone
     * distinct.
     */
    private static int phones;

    private LoginResp newDriver() {
        // The counter is padded to four digits, so the third call registers 13966000003.
        return register("1396600" + String.format("%04d", ++phones));
    }

    /** Opens Home for a stored session (with the sign-in flag login keeps), as the splash does. */
    private HomeActivity home(LoginResp login) throws Exception {
        // storedSession keeps only token and driver code; the sign-in flag from the login is
        // stored beside it, and the calendar entry on the Mine tab depends on it, as the no-car
        // test shows by setting it to 0.
        storedSession(login);
        SharedPreferencesUtil.put("signin", login.signFuncFlag);
        host.start(HomeActivity.class, null);
        host.run(300);
        return (HomeActivity) host.top();
    }

    /** Lets the app run until the condition holds; replies from the network take real time. */
    /** Switches to the Mine tab and returns its view once the profile has loaded. */
    private View mineTab(HomeActivity home) throws Exception {
        // The tab is chosen by clicking its item, and its fragment is looked up by the tag tab3
        // after that click.
        home.tabView.findViewById(R.id.tv_tab3_item).performClick();
        View mine = home.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // The phone field stays empty until the profile reply arrives, so a non-empty phone marks
        // the load as done; await allows up to 300 steps of 100 ms.
        await(() -> !text(mine, R.id.user_phone_text).isEmpty());
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, runs half a second of app time and returns whatever activity is then on top, which
     * is still the caller if the click opened nothing.
     */
    private Activity open(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        host.run(500);
        return host.top();
    }

    private void back() throws Exception {
        // Finishing the top activity plays the part of pressing Back.
        host.top().finish();
        host.run(300);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean reached(View prompt, int id) {
        android.graphics.drawable.Drawable mark = ((ImageView) prompt.findViewById(id)).getDrawable();
        // A mark counts as reached only if its drawable was inflated from icon_calendar_reach; a
        // mark with no drawable counts as not reached.
        return mark != null && shadowOf(mark).getCreatedFromResId() == R.mipmap.icon_calendar_reach;
    }

    /** Days of this Monday–Sunday week other than today. */
    private static List<String> otherDaysThisWeek(int n) {
        // previousOrSame keeps today when today is Monday. Example: on a Wednesday monday is two
        // days back, and n = 2 yields Monday and Tuesday; on a Monday it yields Tuesday and
        // Wednesday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<String> days = new ArrayList<>();
        // Stops at seven days or at n dates; today is always skipped, so at most six dates come
        // back however large n is.
        for (int i = 0; i < 7 && days.size() < n; i++) {
            if (!monday.plusDays(i).equals(LocalDate.now())) days.add(monday.plusDays(i).toString());
        }
        return days;
    }

    @Test
    public void mineTabShowsTheProfileAndItsEntriesOpenTheirScreens() throws Exception {
        LoginResp login = login(DRIVER_PHONE);
        View mine = mineTab(home(login));
        assertEquals("张伟", text(mine, R.id.user_name_text));
        assertEquals("男", text(mine, R.id.user_sex_text));
        assertEquals(DRIVER_PHONE, text(mine, R.id.user_phone_text));
        assertEquals("恒远运输有限公司", text(mine, R.id.user_company_text));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.driver_ll).getVisibility());

        // The vehicle row opens a web screen whose url extra names the H5 route: allcars for the
        // seeded driver, myCars for the no-car carrier below.
        Intent web = open(mine, R.id.vehicle_ll).getIntent();
        assertEquals("allcars", web.getStringExtra("url"));
        back();
        assertEquals(CalendarActivity.class, open(mine, R.id.goto_signin_ll).getClass());
        back();
        assertEquals(MyBankActivity.class, open(mine, R.id.bank_ll).getClass());
        back();

        // Profile documents: the camera permission is asked first; the screen opens once it is granted.
        HomeActivity home = (HomeActivity) host.top();
        // With the camera permission denied, the click only asks for it and Home stays on top.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertEquals(HomeActivity.class, open(mine, R.id.modify_rl).getClass());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission answer by itself, so it is fed back by hand;
        // only then does DataManageActivity open.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.run(500);
        assertEquals(DataManageActivity.class, host.top().getClass());
    }

    @Test
    public void noCarCarrierSeesNeitherDriverNorEscortEntriesAndOwnCars() throws Exception {
        LoginResp login = newDriver();
        storedSession(login);
        // A bank card and a contract with company C001 are set through the API before Home loads;
        // the contract call must return GL_S000 for the rest of the test to mean anything.
        DriverPayReq pay = new DriverPayReq();
        pay.driverCode = login.driverCode;
        pay.bankAccount = "6222020000000000001";
        pay.depositBank = "中国工商银行";
        HttpAPI.get().uploadDriverPayUrl(pay).blockingFirst();
        CompanyReq company = new CompanyReq();
        company.driverCode = login.driverCode;
        company.companyCode = "C001";
        assertEquals("GL_S000", HttpAPI.get().uploadDriverContratUrl(company).blockingFirst().code);

        View mine = mineTab(home(login));
        assertEquals(View.GONE, mine.findViewById(R.id.driver_ll).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.escort_ll).getVisibility());
        assertEquals("myCars", open(mine, R.id.vehicle_ll).getIntent().getStringExtra("url"));
        // A driver with sign-in off sees no calendar entry.
        SharedPreferencesUtil.put("signin", 0);
        // The flag changes only after the first Home, so a second HomeActivity is started for the
        // tab to read the new value.
        host.start(HomeActivity.class, null);
        assertEquals(View.GONE, mineTab((HomeActivity) host.top()).findViewById(R.id.goto_signin_ll).getVisibility());
    }

    @Test
    public void bankCardIsChangedOnTheServerAndInTheApp() throws Exception {
        LoginResp login = newDriver();
        Activity bank = open(mineTab(home(login)), R.id.bank_ll);
        // Opens ModifyBankActivity from the bank screen and keeps its content view, so later
        // lookups work whatever activity is on top.
        View modify = open(bank.findViewById(android.R.id.content), R.id.modify_text).findViewById(android.R.id.content);
        assertEquals(ModifyBankActivity.class, host.top().getClass());

        // An empty form is refused by the app before any request, so the toast can be checked
        // without running the app.
        modify.findViewById(R.id.commit_text).performClick();
        assertEquals("请输入银行卡信息", ShadowToast.getTextOfLatestToast());
        // A bank name of spaces passes the app's check; the server's refusal is shown and the screen is usable again.
        ((EditText) modify.findViewById(R.id.bank_count_text)).setText("6200000000000000001");
        ((EditText) modify.findViewById(R.id.bank_name_text)).setText("  ");
        modify.findViewById(R.id.commit_text).performClick();
        // This refusal comes from the server, so the test waits for its toast and then checks that
        // the loading view is hidden again.
        await(() -> "请填写开户行和银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ModifyBankActivity.class, host.top().getClass());
        assertEquals(View.GONE, modify.findViewById(R.id.layout_loading).getVisibility());
        ((EditText) modify.findViewById(R.id.bank_count_text)).setText("6227000000000000018");
        // Only the card number was typed; the bank name field must have been filled from it.
        assertEquals("中国建设银行·借记卡", text(modify, R.id.bank_name_text));
        modify.findViewById(R.id.commit_text).performClick();
        host.run(500);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyBankActivity.class, host.top().getClass());
        assertEquals("中国建设银行·借记卡", text(bank.findViewById(android.R.id.content), R.id.bank_name_text));
        assertEquals("6227000000000000018", text(bank.findViewById(android.R.id.content), R.id.bank_count_text));
        // Reading the profile back from the server shows the change was stored and not only shown.
        DriverAuthResq held = HttpAPI.get().getDriverAuthenticationUrl(login.driverCode).blockingFirst().value;
        assertEquals("6227000000000000018", held.bankAccount);
        assertEquals("中国建设银行·借记卡", held.depositBank);
    }

    /** A new driver who signed in on that many other days this week opens Home; returns its sign-in prompt once shown. */
    private PopupWindow promptAfter(int days) throws Exception {
        LoginResp login = newDriver();
        // Sign-ins on other days are seeded on the server before Home opens, so the prompt shows
        // days already reached; asking for more than six still seeds six.
        for (String day : otherDaysThisWeek(days)) server.signedIn(login.driverCode, day);
        home(login);
        // The prompt is the newest popup the application recorded; await waits until one exists
        // and is showing.
        await(() -> popup() != null && popup().isShowing());
        return popup();
    }

    @Test
    public void homePromptShowsTheWeekAndSigningInTellsTheDaysStillNeeded() throws Exception {
        // Two seeded days reach sign_2_image but not sign_3_image.
        View prompt = promptAfter(2).getContentView();
        assertTrue(reached(prompt, R.id.sign_2_image));
        assertFalse(reached(prompt, R.id.sign_3_image));
        ViewGroup marks = (ViewGroup) prompt.findViewById(R.id.sign_2_image).getParent();
        for (int id : new int[]{R.id.line1_view, R.id.line2_view, R.id.line3_view}) { // lit only between reached marks
            View line = prompt.findViewById(id);
            // A line counts as lit when its background colour equals colorfe6124; each line must
            // be lit exactly when it sits before sign_2_image among the marks' siblings.
            boolean lit = ((ColorDrawable) line.getBackground()).getColor() == prompt.getResources().getColor(R.color.colorfe6124);
            assertEquals(marks.indexOfChild(line) < marks.indexOfChild(prompt.findViewById(R.id.sign_2_image)), lit);
        }

        prompt.findViewById(R.id.commit_text).performClick();
        // The result appears as a new popup with a different content view, which is how it is told
        // apart from the prompt.
        await(() -> popup().getContentView() != prompt && popup().isShowing());
        View done = popup().getContentView();
        assertEquals("今日签到成功", text(done, R.id.accumulated_text));
        // Two seeded days plus today's make three, and the content text gives the two more still
        // needed.
        assertEquals("还差2天可获得100积分", text(done, R.id.content_text));
        done.findViewById(R.id.commit_text).performClick();
        host.run(500);
        assertEquals(CalendarActivity.class, host.top().getClass());
    }

    @Test
    public void fifthDayEarnsTheWeeksPointsAndASignedDriverIsNotPromptedAgain() throws Exception {
        // Four seeded days plus today's sign-in make the fifth, which must earn the points.
        PopupWindow prompt = promptAfter(4);
        prompt.getContentView().findViewById(R.id.commit_text).performClick();
        await(() -> popup() != prompt && popup().isShowing());
        assertEquals("恭喜获得100积分", text(popup().getContentView(), R.id.content_text));
        popup().dismiss();
        // The points are read back through getSignDetail and must be 100.
        assertEquals("100", HttpAPI.get().getSignDetail(MyApplication.getDriverCode(), "2019.01").blockingFirst().value.points);

        // Home is opened again for the same driver; after two seconds the newest popup must still
        // be the dismissed one, so no new prompt was made.
        PopupWindow shown = popup();
        host.start(HomeActivity.class, null);
        host.run(2000);
        assertTrue(popup() == shown && !shown.isShowing());
    }

    @Test
    public void signingInBeforeTheVersionCheckAnswersKeepsBothAnswersAndClosingHomeShowsNoPopup() throws Exception {
        storedSession(newDriver());
        SharedPreferencesUtil.put("signin", 0);
        try {
            // The server offers a newer version for this test only; finally puts it back so other
            // tests see no update.
            server.setVersion("2.0", 0);
            TestScheduler network = new TestScheduler(); // holds the requests, as a slow network does
            // While the handler is set, every Schedulers.io() request goes to the TestScheduler,
            // so the replies to both the version check and the sign-in are held until
            // triggerActions.
            RxJavaPlugins.setIoSchedulerHandler(io -> network);
            host.start(HomeActivity.class, null).commit(); // the prompt's 签到, before the version check answers
            // The handler is reset before triggering, so later requests use the real io scheduler
            // again.
            RxJavaPlugins.setIoSchedulerHandler(null);
            // triggerActions runs the held requests; idling the main looper then delivers both
            // answers to Home.
            network.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // The update dialog must appear even though the sign-in answer arrived alongside it.
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpDateDialog);
            // Home closed within half a second of the sign-in answer: its popup is not shown after it.
            host.top().finish();
            // After Home is finished, a second of app time must bring up no showing popup.
            host.run(1000);
            assertTrue(popup() == null || !popup().isShowing());
        } finally {
            server.setVersion("1.0", 0);
        }
    }

    @Test
    public void calendarShowsTheMonthSignsInOnceAndPagesBack() throws Exception {
        LoginResp login = newDriver();
        // The Monday on or after the 1st of last month; since that Monday is at most the 7th, five
        // days from it stay in last month. Example: if the 1st is a Thursday, first is the 5th and
        // days 5 to 9 are seeded.
        LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        for (int i = 0; i < 5; i++) server.signedIn(login.driverCode, first.plusDays(i).toString());
        HomeActivity home = home(login);
        await(() -> popup() != null && popup().isShowing());
        PopupWindow prompt = popup();
        // Closing the prompt with close_img leaves today unsigned, so the calendar still offers to
        // sign in.
        prompt.getContentView().findViewById(R.id.close_img).performClick();
        Activity calendar = open(mineTab(home), R.id.goto_signin_ll);
        View screen = calendar.findViewById(android.R.id.content);
        // The count and the score load separately, so the wait covers both before they are
        // asserted.
        await(() -> text(screen, R.id.tv_center_title).equals("签到(5)") && text(screen, R.id.score_text).equals("0"));
        assertEquals("签到(5)", text(screen, R.id.tv_center_title));
        assertEquals("0", text(screen, R.id.score_text));
        assertEquals("立即签到", text(screen, R.id.sign_in_text));

        screen.findViewById(R.id.sign_in_text).performClick();
        await(() -> popup() != prompt && popup().isShowing());
        PopupWindow signed = popup();
        // The success popup closes by itself, and the button text changes once the sign-in is
        // recorded.
        await(() -> !signed.isShowing() && text(screen, R.id.sign_in_text).equals("今日已签"));
        assertEquals("本周已签到1天，再签到4天即可获得第1周奖励哦", text(screen, R.id.description_text));
        // A second sign-in the same day is refused.
        screen.findViewById(R.id.sign_in_text).performClick();
        host.run(1000);
        // A second tap must bring no new popup within a second.
        assertTrue(popup() == signed && !signed.isShowing());
        // Five seeded days plus today's make 6 on the server.
        assertEquals(6, (int) HttpAPI.get().getSignInCount().blockingFirst().value);

        ViewGroup month = (ViewGroup) screen.findViewById(R.id.now_month_text).getParent();
        // The first child of the month header's parent is the previous-month control; clicking it
        // switches the header to last month at once.
        month.getChildAt(0).performClick();
        assertEquals(first.getYear() + "年 " + first.getMonthValue() + "月", text(screen, R.id.now_month_text));
        // Last month's data loads after paging, so the test waits for first_mask_text to turn
        // invisible, then expects exactly the five seeded days as the calendar's chosen dates.
        await(() -> screen.findViewById(R.id.first_mask_text).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.first_mask_text).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.second_mask_text).getVisibility());
        assertEquals(5, ((CalendarView) screen.findViewById(R.id.calendar_view)).getMultiDate().size());

        assertEquals("pointDesc", open(screen, R.id.ll_right).getIntent().getStringExtra("url"));
        back();
        View records = open(screen, R.id.calendar_record_text).findViewById(android.R.id.content);
        assertEquals(CalendarRecordActivity.class, host.top().getClass());
        // A new driver has no records, so the list layout is hidden and the no-data layout shows.
        await(() -> records.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.findViewById(R.id.nodata_refresh_layout).getVisibility());
    }

    @Test
    public void newerVersionAsksToUpdateAndDownloadsTheFile() throws Exception {
        LoginResp login = login(DRIVER_PHONE);
        try {
            // Version 2.0 with flag 1 is the forced case: later in this test Back is swallowed and
            // declining finishes the activity.
            server.setVersion("2.0", 1);
            home(login);
            await(() -> ShadowDialog.getLatestDialog() instanceof UpDateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.dialog_positive_text).performClick();
            // The download runs on real threads, so this loop sleeps in wall time, up to 50 × 100
            // ms = 5 s, until an activity start is queued.
            for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
            }
            // getNextStartedActivity takes the queued intent off, unlike the peek in the loop.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(host.top().getExternalFilesDir(null), "update.apk").length() > 0);

            // Forced: Back is swallowed, and declining closes the app.
            host.start(HomeActivity.class, null);
            // The earlier dialog is copied to an effectively final local so the lambda can compare
            // with it; await waits for the dialog of the new Home.
            Dialog first = update;
            await(() -> ShadowDialog.getLatestDialog() != first);
            update = ShadowDialog.getLatestDialog();
            update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(update.isShowing());
            update.findViewById(R.id.dialog_negative_text).performClick();
            // Declining a forced update must finish the activity at once.
            assertTrue(host.top().isFinishing());
            host.run(300);

            // With flag 0, declining must close only the dialog while the activity keeps running.
            server.setVersion("2.0", 0);
            host.start(HomeActivity.class, null);
            Dialog forced = update;
            await(() -> ShadowDialog.getLatestDialog() != forced);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_text).performClick();
            assertFalse(host.top().isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.setVersion("1.0", 0);
        }
    }

    @Test
    public void customerServiceDialsTheNumber() throws Exception {
        View mine = mineTab(home(login(DRIVER_PHONE)));
        mine.findViewById(R.id.support_staff_ll).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The number shown in the dialog must be the one dialled after the positive button, and
        // the dialog must close.
        assertEquals("400-555-0100", ((TextView) ask.findViewById(R.id.dialog_message_text)).getText().toString());
        ask.findViewById(R.id.dialog_positive_text).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
        assertFalse(ask.isShowing());
    }
}
