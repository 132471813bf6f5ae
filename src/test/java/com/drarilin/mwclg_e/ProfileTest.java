/*
 * Robolectric tests that walk a driver through onboarding and the profile-editing screens using
 * taps, picked pictures and date pickers, then check both the screens and what the server stores
 * for the logged-in driver. Each test first registers its own phone number and stores that
 * session, so each test works on a separate driver. image() builds a picture whose embedded
 * key=value text decides which fields a screen fills in, and pick() feeds such a picture through
 * the album choice. await() lets the app run in 250 ms steps until the wanted screen is on top,
 * and held() reads the stored record back for the assertions.
 */
package com.drarilin.mwclg_e;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.os.Environment;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarilin.mwclg_e.bean.req.DriverInfoReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.AptitudeAuthFragment;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.DriverAuthenticationActivity;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.SelfAuthFragment;
import com.drarilin.mwclg_e.task.compact.CompactActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.compact.ModifyContractActivity;
import com.drarilin.mwclg_e.task.compact.PreviewContractActivity;
import com.drarilin.mwclg_e.task.data_management.DataCompanyActivity;
import com.drarilin.mwclg_e.task.data_management.DataDrivingActivity;
import com.drarilin.mwclg_e.task.data_management.DataIDCardActivity;
import com.drarilin.mwclg_e.task.data_management.DataManageActivity;
import com.drarilin.mwclg_e.task.data_management.DataOccupationalActivity;
import com.drarilin.mwclg_e.task.data_management.DataSelfInfoActivity;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.PhotoPreView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** A picture the stand-in's OCR reads: a small JPEG whose comment holds key=value lines. */
    private Uri image(String text) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 16x16 image is enough, because only the comment text is read.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] t = text.getBytes(StandardCharsets.UTF_8), j = jpeg.toByteArray();
        // The file goes in the app's cache directory so the app can open the file URI handed back
        // to it.
        File file = File.createTempFile("pic", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These are the JPEG start-of-image marker and a comment-segment header, whose
            // big-endian length counts its own two bytes. For "photo=1" (7 bytes) the length is 9,
            // written as 0x00, 0x09. The text must therefore stay under 65534 bytes.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xFE, (byte) ((t.length + 2) >> 8), (byte) (t.length + 2)});
            out.write(t);
            // Skipping the first two bytes drops ImageIO's own start-of-image marker, so the file
            // holds one marker, then the comment, then the rest of the image.
            out.write(j, 2, j.length - 2);
        }
        return Uri.fromFile(file);
    }

    /** Taps a photo slot, chooses the album in the sheet that opens, and picks a picture there. */
    private void pick(View slot, String text) throws Exception {
        slot.performClick();
        // Tapping the slot opens a popup sheet, and the album entry is chosen from that latest
        // popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.open_album).performClick();
        // The short run lets the album request go out before it is answered with the picture.
        host.run(200);
        host.answer(Activity.RESULT_OK, new Intent().setData(image(text)));
        // The longer run covers the upload and the recognition replies that fill the form.
        host.run(1500);
    }

    /** Lets the app run until a screen of the given type is on top (network replies take real time). */
    private <T extends Activity> T await(Class<T> type) throws Exception {
        // At most 40 steps of 250 ms, so about 10 seconds of app time in all.
        for (int i = 0; i < 40 && !type.isInstance(host.top()); i++) {
            host.run(250);
        }
        // If another screen is still on top, the cast throws and the test fails here.
        return type.cast(host.top());
    }

    /** Opens the data management screen and lets it load. */
    private DataManageActivity manage() throws Exception {
        DataManageActivity manage = host.start(DataManageActivity.class, null);
        host.run(1000);
        return manage;
    }

    /** Taps a section's edit link on the data management screen and waits for its edit screen. */
    private <T extends Activity> T open(int link, Class<T> type) throws Exception {
        // The test waits for the data management screen first, because the previous edit screen
        // may still be closing.
        await(DataManageActivity.class).findViewById(link).performClick();
        return await(type);
    }

    /** Taps a date field and sets a day in the picker that opens. */
    private void date(View field, int year, int month, int day) throws Exception {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 1 (January) is passed as 0.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(50);
    }

    /** What the server now holds for the logged-in driver. */
    private static DriverAuthResq held() {
        // blockingFirst waits for the first reply, so the assertions see the stored record and not
        // a pending request.
        return HttpAPI.get().getDriverAuthenticationUrl(MyApplication.getDriverCode()).blockingFirst().value;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view showing the given text, in a screen or a popup. */
    private static void tap(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label. The first match in
        // traversal order is tapped, and an empty result throws IndexOutOfBoundsException.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static View popup() {
        // A popup must already be showing, or there is no window to take the content from.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * setText still notifies text watchers, so text derived from the typed value can be asserted
     * right after.
     */
    private static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    @Test
    public void onboardingFromPersonalDataToTheContract() throws Exception {
        String phone = "13900000101";
        storedSession(register(phone));
        launch();
        DriverAuthenticationActivity auth = await(DriverAuthenticationActivity.class);
        // The onboarding steps are fragments tagged "1", "2" and "3", found here by tag.
        SelfAuthFragment self = (SelfAuthFragment) auth.getSupportFragmentManager().findFragmentByTag("1");
        View v = self.getView();

        // Committing an empty form must be refused with the required-fields toast.
        v.findViewById(R.id.commit_text).performClick();
        assertEquals("带*的为必填项", ShadowToast.getTextOfLatestToast());

        pick(v.findViewById(R.id.portrait_img), "photo=1");
        // The front of the ID card fills the name and the birth date. The back fills the end date,
        // turning 20400101 into 2040-01-01.
        pick(v.findViewById(R.id.identity_z_img),
                "name=张三\nid=110101199001150011\nnational=汉\nbirth=19900115\naddress=北京市东城区1号\nsex=女");
        pick(v.findViewById(R.id.identity_f_img), "issueDate=20200101\nexpireDate=20400101");
        assertEquals("张三", text(auth, R.id.input_name_text));
        assertEquals("1990-01-15", text(auth, R.id.birth_text));
        assertEquals("2040-01-01", ((TextView) v.findViewById(R.id.end_date_text)).getText().toString());
        // Overwriting the recognised birth date by hand checks that the picked day, not the
        // recognised one, reaches the server.
        date(v.findViewById(R.id.birth_text), 1990, 1, 16);
        assertEquals("1990-01-16", text(auth, R.id.birth_text));
        type(v, R.id.linkman_name_text, "李四");
        v.findViewById(R.id.commit_text).performClick();
        host.run(1000);

        AptitudeAuthFragment apt = (AptitudeAuthFragment) auth.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(apt.isVisible());
        DriverAuthResq d = held();
        assertEquals("张三", d.driverName);
        // The recognised sex=女 is stored as 0.
        assertEquals(0, (int) d.sex);
        assertEquals("1990-01-16", DateUtil.dateToString(new java.util.Date(d.birthDate), "yyyy-MM-dd"));
        assertEquals(1, d.idCardAuditStatus);

        v = apt.getView();
        // No validityPeriod is given, so the end date comes out six years after the start:
        // 2023-03-05 becomes 2029-03-05.
        pick(v.findViewById(R.id.driving_img), "certificateNo=110000123456\nquasiDrivingType=A2\nvalidStartDate=20230305");
        assertEquals("A2", ((TextView) v.findViewById(R.id.input_vehicle_type)).getText().toString());
        assertEquals("2029-03-05", ((TextView) v.findViewById(R.id.end_date_text)).getText().toString());
        // No qualification type is checked at first (-1). Choosing dangerous goods is what reveals
        // the offer option.
        assertEquals(-1, ((RadioGroup) v.findViewById(R.id.aptitude_radiogroup)).getCheckedRadioButtonId());
        v.findViewById(R.id.dangerous_rb).performClick();
        assertTrue(v.findViewById(R.id.offer_rb).isShown());
        v.findViewById(R.id.offer_rb).performClick();
        pick(v.findViewById(R.id.dangerous_img), "photo=2");
        date(v.findViewById(R.id.occupational_end_date_text), 2031, 6, 30);
        type(v, R.id.cycle_score_edit, "3");
        v.findViewById(R.id.audited_radiobutton).performClick();
        tap(v, "下一步");
        host.run(1000);
        d = held();
        assertEquals("110000123456", d.drivingLicenseArchivesNum);
        // Choosing dangerous goods is stored as qualification type 2, and the audited choice is
        // stored as validCheckFlag 1.
        assertEquals(2, d.qualificationCertType);
        assertEquals("3", d.cumulativeScore);
        assertEquals(1, d.validCheckFlag);
        assertEquals(1, d.dlAuditStatus);
        assertEquals(1, d.dgAuditStatus);

        v = auth.getSupportFragmentManager().findFragmentByTag("3").getView();
        v.findViewById(R.id.commit_text).performClick();
        // Step three refuses to commit without a bank and card number.
        await(() -> "请填写开户行和银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        type(v, R.id.input_occupational_number, "6222021234567890123");
        // Typing the card number alone fills in the bank name.
        assertEquals("中国工商银行·借记卡", ((TextView) v.findViewById(R.id.check_bank_text)).getText().toString());
        v.findViewById(R.id.commit_text).performClick();
        CompactActivity compact = await(CompactActivity.class);
        assertEquals("6222021234567890123", held().bankAccount);

        compact.findViewById(R.id.business_edt).performClick();
        popup().findViewById(R.id.no_car_text).performClick();
        android.app.Dialog none = ShadowDialog.getLatestDialog();
        // With the no-car carrier chosen but no company picked, submitting opens no dialog. The
        // check is that the latest dialog is still the same object.
        tap(compact.getWindow().getDecorView(), "提交"); // no company picked yet: nothing to sign
        assertTrue(ShadowDialog.getLatestDialog() == none);
        compact.findViewById(R.id.rl_start_time).performClick();
        ListView companies = (ListView) popup();
        // The company list loads asynchronously, so the test waits for items before picking the
        // first one.
        await(() -> companies.getAdapter().getCount() > 0);
        shadowOf(companies).performItemClick(0);
        host.run(1500);
        // The downloaded contract is saved under this name on external storage, and its content
        // must start with the PDF header.
        File pdf = new File(Environment.getExternalStorageDirectory(), "compact.apk");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        tap(compact.getWindow().getDecorView(), "提交");
        // Submitting asks for confirmation, and only the positive button finishes onboarding and
        // returns to the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        await(HomeActivity.class);
        assertTrue(ShadowToast.showedToast("认证完成"));
        d = held();
        // The no-car carrier is stored as carFreeCarrier 1 with company audit status 1.
        assertEquals(1, d.carFreeCarrier);
        assertEquals(1, d.companyAuditStatus);
    }

    @Test
    public void dataManagementShowsAuditStatesAndSavesPersonalInfoAndIdCard() throws Exception {
        storedSession(register("13900000102"));
        // Step one is seeded straight through the API with an ID card that ended in 2020. The
        // screen must then show it as rejected, with a reason that mentions expiry.
        DriverInfoReq step1 = new DriverInfoReq();
        step1.driverCode = MyApplication.getDriverCode();
        step1.driverName = "王五";
        step1.idCard = "110101198001010011";
        step1.national = "汉";
        step1.driverAddress = "北京市西城区2号";
        step1.birthDate = "1980-01-01";
        step1.idCardBegin = "2000-01-01";
        step1.idCardEnd = "2020-01-01";
        step1.idCardPositiveUrl = step1.idCardReverseUrl = "seed/none.png";
        HttpAPI.get().uploadDriverAuthenticationUrl(step1).blockingFirst();
        DataManageActivity manage = manage();
        assertEquals("审核驳回", text(manage, R.id.idcard_status_text));
        // The personal section counts as incomplete until its own fields are saved, and it shows
        // an empty status afterwards.
        assertEquals("待完善", text(manage, R.id.self_status_text));
        manage.findViewById(R.id.idcard_reason_img).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text)).getText().toString().contains("已过期"));

        DataSelfInfoActivity self = open(R.id.goto_selfinfo_text, DataSelfInfoActivity.class);
        pick(self.findViewById(R.id.portrait_img), "photo=3");
        type(self.getWindow().getDecorView(), R.id.now_address_text, "天津市和平区3号");
        type(self.getWindow().getDecorView(), R.id.emergency_name_text, "赵六");
        type(self.getWindow().getDecorView(), R.id.emergency_phone_text, "13900009999");
        self.findViewById(R.id.commit_text).performClick();
        await(DataManageActivity.class);
        host.run(1000);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("赵六", text(manage, R.id.emergency_name_text));
        assertEquals("", text(manage, R.id.self_status_text));
        manage.findViewById(R.id.portrait_img).performClick();
        PhotoPreView preview = await(PhotoPreView.class);
        // The preview gets the photo base URL joined with the stored picture path.
        assertEquals(HttpUrl.getPhotoUrl() + held().picUrl, preview.getIntent().getStringExtra("photo"));
        preview.finish();

        DataIDCardActivity idCard = open(R.id.goto_idcard_text, DataIDCardActivity.class);
        // Moving the end date into the future is enough for the ID card to show as approved.
        date(idCard.findViewById(R.id.end_date_text), 2040, 1, 1);
        idCard.findViewById(R.id.commit_text).performClick();
        await(DataManageActivity.class);
        host.run(1000);
        assertEquals("审核通过", text(manage, R.id.idcard_status_text));
    }

    @Test
    public void noCarCompanyReSignsTheContractAndPreviewsIt() throws Exception {
        storedSession(register("13900000103"));
        DataManageActivity manage = manage();
        DataCompanyActivity company = open(R.id.goto_company_text, DataCompanyActivity.class);
        company.findViewById(R.id.company_type_text).performClick();
        popup().findViewById(R.id.no_car_text).performClick();
        View v = company.getWindow().getDecorView();
        v.findViewById(R.id.commit_text).performClick();
        // Choosing the no-car carrier makes bank details required.
        assertEquals("无车承运人需填写银行卡信息", ShadowToast.getTextOfLatestToast());
        type(v, R.id.bank_name_edit, "中国银行");
        type(v, R.id.bank_count_edit, "6216610000000000001");
        v.findViewById(R.id.commit_text).performClick();
        // Saving the company opens the contract screen, which is closed unsigned here.
        await(ModifyContractActivity.class).finish();
        await(DataManageActivity.class);
        host.run(500);
        assertEquals("6216610000000000001", text(manage, R.id.bank_count_text));
        tap(manage.findViewById(R.id.preview_contract_ll), "查看合同");
        await(PreviewContractActivity.class).finish();
        // Previewing before any contract is signed ends with the not-signed toast.
        assertEquals("您还未签订任何合同", ShadowToast.getTextOfLatestToast());

        await(DataManageActivity.class).findViewById(R.id.goto_company_text).performClick();
        await(DataCompanyActivity.class).findViewById(R.id.commit_text).performClick();
        ModifyContractActivity modify = await(ModifyContractActivity.class);
        modify.findViewById(R.id.commit_text).performClick();
        // Committing is refused until the contract terms are agreed.
        assertEquals("请先确认同意合同条款", ShadowToast.getTextOfLatestToast());
        modify.findViewById(R.id.rl_start_time).performClick();
        await(() -> ((ListView) popup()).getAdapter().getCount() > 0);
        modify.findViewById(R.id.agreed_ll).performClick();
        server.withdrawContract("C002", null); // 顺通's contract cannot be fetched: it cannot be signed, even after 安达's was shown
        // The first company's contract downloads. The second fails, and that failure clears the
        // choice, so the next commit asks again for a company and agreement.
        shadowOf((ListView) popup()).performItemClick(0);
        host.run(1500);
        modify.findViewById(R.id.rl_start_time).performClick();
        shadowOf((ListView) popup()).performItemClick(1);
        host.run(1500);
        assertEquals("合同下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        modify.findViewById(R.id.commit_text).performClick();
        assertEquals("请选择网络货运公司并勾选同意", ShadowToast.getTextOfLatestToast());
        modify.findViewById(R.id.rl_start_time).performClick();
        shadowOf((ListView) popup()).performItemClick(0);
        host.run(1500);
        modify.findViewById(R.id.commit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        await(DataManageActivity.class);
        assertTrue(ShadowToast.showedToast("合同签署成功"));
        assertEquals(1, held().companyAuditStatus);
        host.run(500); // no reopening: 资料管理 asked again once back on top
        assertEquals("审核通过", text(manage, R.id.company_status_text));
        // The saved contract is deleted so that the preview must fetch it again. The fetched copy
        // has to name this driver.
        new File(Environment.getExternalStorageDirectory(), "compact.apk").delete();
        tap(manage.findViewById(R.id.preview_contract_ll), "查看合同");
        await(PreviewContractActivity.class);
        host.run(1500);
        File pdf = new File(Environment.getExternalStorageDirectory(), "compact.apk");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("Driver: " + MyApplication.getDriverCode()));
        host.top().finish();
        server.withdrawContract("C001", MyApplication.getDriverCode()); // the signed copy cannot be fetched: that is said
        tap(await(DataManageActivity.class).findViewById(R.id.preview_contract_ll), "查看合同");
        await(PreviewContractActivity.class);
        await(() -> "合同下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dataManagementSavesDrivingLicenceAndQualification() throws Exception {
        storedSession(register("13900000104"));
        DataManageActivity manage = manage();
        DataDrivingActivity driving = open(R.id.goto_driving_text, DataDrivingActivity.class);
        pick(driving.findViewById(R.id.driving_img),
                "certificateNo=120000654321\nquasiDrivingType=B2\nvalidStartDate=20230305\nvalidityPeriod=20330305");
        // A recognised validityPeriod is used as given as the end date, instead of the six-year
        // default.
        assertEquals("2033-03-05", text(driving, R.id.end_date_text));
        type(driving.getWindow().getDecorView(), R.id.cycle_score_edit, "2");
        driving.findViewById(R.id.audit_radiobutton).performClick();
        driving.findViewById(R.id.commit_text).performClick();
        await(DataManageActivity.class);
        host.run(1000);
        assertEquals("审核通过", text(manage, R.id.driving_status_text));
        assertEquals("120000654321", text(manage, R.id.file_number_text));
        assertEquals("2", held().cumulativeScore);
        // Choosing audit_radiobutton is stored as validCheckFlag 2.
        assertEquals(2, held().validCheckFlag);

        DataOccupationalActivity occupation = open(R.id.goto_occupation_text, DataOccupationalActivity.class);
        occupation.findViewById(R.id.commit_text).performClick();
        // Committing without choosing whether a certificate is offered is refused.
        assertEquals("请选择是否提供从业资格证", ShadowToast.getTextOfLatestToast());
        assertTrue(occupation.findViewById(R.id.offer_rb).isShown());
        occupation.findViewById(R.id.offer_rb).performClick();
        occupation.findViewById(R.id.common_rb).performClick();
        pick(occupation.findViewById(R.id.occupational_img), "photo=4");
        date(occupation.findViewById(R.id.end_date_text), 2032, 12, 31);
        occupation.findViewById(R.id.commit_text).performClick();
        await(DataManageActivity.class);
        host.run(1000);
        assertEquals("审核通过", text(manage, R.id.occupation_status_text));
        // The common-goods choice is shown with the type label 普货.
        assertEquals("普货", text(manage, R.id.occupation_type_text));
        assertEquals("2032-12-31", text(manage, R.id.end_occupation_text));
    }

    @Test
    public void stepOneSkipsToHomeAndStepFourTakesATypedCompany() throws Exception {
        storedSession(register("13900000105"));
        launch();
        DriverAuthenticationActivity auth = await(DriverAuthenticationActivity.class);
        auth.recreate(); // e.g. turned: the restored steps are replaced, not doubled
        host.run(1000);
        auth = (DriverAuthenticationActivity) host.top();
        // After recreation the step-one fragment must exist exactly once.
        assertEquals(1, auth.getSupportFragmentManager().getFragments().stream().filter(f -> "1".equals(f.getTag())).count());
        View v = auth.getSupportFragmentManager().findFragmentByTag("1").getView();
        type(v, R.id.input_name_text, "孙七");
        // Skipping from step one still saves the typed name and goes straight to home.
        v.findViewById(R.id.pass_text).performClick();
        await(HomeActivity.class);
        assertEquals("孙七", held().driverName);

        CompactActivity compact = host.start(CompactActivity.class, null);
        compact.findViewById(R.id.business_edt).performClick();
        // Naming an existing company is stored as carFreeCarrier 2 with company audit status 3,
        // and no contract is signed.
        popup().findViewById(R.id.have_company_text).performClick();
        type(compact.getWindow().getDecorView(), R.id.company_name_text, "某某物流有限公司");
        tap(compact.getWindow().getDecorView(), "提交");
        host.run(1000);
        assertTrue(ShadowToast.showedToast("认证完成"));
        DriverAuthResq d = held();
        assertEquals("某某物流有限公司", d.companyName);
        assertEquals(2, d.carFreeCarrier);
        assertEquals(3, d.companyAuditStatus);
    }
}
