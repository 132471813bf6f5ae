/*
 * Shows the driver's own profile page, with menu rows that open settings, the bank card, the
 * sign-in calendar, data editing and several web pages. onCreateView binds the views, creates the
 * permission manager and runs initFragment. initFragment wires the clicks, builds a MinePresenter
 * and shows or hides the sign-in row from a stored flag. Each time the fragment is shown again,
 * onHiddenChanged asks the presenter for the profile. requestSuccess then fills the text fields,
 * stores the carrier flag that the vehicle row reads later, and toggles the driver and escort
 * rows. Returning from the data editing screen runs initFragment again.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.resp.MineResq;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.calendar.CalendarActivity;
import com.drarilin.mwclg_e.task.data_management.DataManageActivity;
import com.drarilin.mwclg_e.task.setting.SetActivity;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.PermissionManager;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;

/**
 * 我的模块
 */

public class MineFragment extends BaseFragment implements View.OnClickListener, IMineContract.View {
    @BindView(R.id.set_ll)
    LinearLayout doSet; //设置
    @BindView(R.id.modify_rl)
    RelativeLayout modifyRl;  //修改用户信息
    @BindView(R.id.feedback_ll)
    LinearLayout feedBackLl; //反馈
    @BindView(R.id.support_staff_ll)
    LinearLayout supportStaffView; //客服
    @BindView(R.id.vehicle_ll)
    LinearLayout vehicleView; //查看车辆
    @BindView(R.id.driver_ll)
    LinearLayout driverView; //查看司机
    @BindView(R.id.escort_ll)
    LinearLayout escortView; //查看押运
    @BindView(R.id.path_ll)
    LinearLayout pathView; //查看路线
    @BindView(R.id.bank_ll)
    LinearLayout bankView; //我的银行卡
    @BindView(R.id.frequently_asked_question_ll)
    LinearLayout faqView; //查看常见问题
    @BindView(R.id.user_name_text)
    TextView userNameTev; //显示用户名字
    @BindView(R.id.user_sex_text)
    TextView userSexTev; //显示用户性别
    @BindView(R.id.user_phone_text)
    TextView userPhoneTev;//显示用户手机号码
    @BindView(R.id.user_company_text)
    TextView userCompanyTev; //显示用户所属公司
    @BindView(R.id.goto_signin_ll)
    LinearLayout gotoSignInView;
    /**
     * Rebuilt on every customer service click and kept in a field so the cancel button's listener
     * can reach the dialog it belongs to.
     */
    public CustomCommonDialog mDialog;   //弹出选择拨号的dialog
    /**
     * Created in initFragment and replaced each time that method runs; onHiddenChanged relies on
     * it already existing.
     */
    private MinePresenter mPresenter;
    @BindView(R.id.driver_line)
    View driverLine;
    @BindView(R.id.escort_line)
    View escortLine;
    /**
     * Carrier flag copied from the last successful response; it stays 0 until then, so the vehicle
     * row opens the allcars page before any profile arrives.
     */
    private int mCarFreeCarrier;
    /**
     * Created in onCreateView, before any click can happen; onRequestPermissionsResult feeds it
     * the system's answers.
     */
    public PermissionManager permissionManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        // Binding must come before initFragment, which sets listeners on the bound fields.
        ButterKnife.bind(this, view);
        //初始化权限管理器
        permissionManager =new PermissionManager(this);
        initFragment();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown triggers a request, so the profile is fetched again every time
        // the fragment becomes visible again.
        if (!hidden) {
            mPresenter.getSelfInfoUrl(MyApplication.getDriverCode());

        }
    }

    /**
     * Runs from onCreateView and again when the data editing screen returns; each run resets the
     * listeners, builds a new presenter and rechecks the sign-in flag.
     */
    public void initFragment() {
        doSet.setOnClickListener(this);
        modifyRl.setOnClickListener(this);
        vehicleView.setOnClickListener(this);
        feedBackLl.setOnClickListener(this);
        driverView.setOnClickListener(this);
        supportStaffView.setOnClickListener(this);
        escortView.setOnClickListener(this);
        pathView.setOnClickListener(this);
        bankView.setOnClickListener(this);
        gotoSignInView.setOnClickListener(this);
        faqView.setOnClickListener(this);  //常见问题
        mPresenter = new MinePresenter(this, getSchedulers());
        // The sign-in row shows only when the stored signin value is 1; an unset key reads as 0
        // and hides it.
        if (SharedPreferencesUtil.getData("signin",0) == 1 ) {
            gotoSignInView.setVisibility(View.VISIBLE);
        } else {
            gotoSignInView.setVisibility(View.GONE);

        }

    }


    @Override
    public void onClick(View v) {
        // Rows that open web content pass a page key in the url extra to CommonWebActivity instead
        // of a full address.
        switch (v.getId()) {
            case R.id.set_ll:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.modify_rl:
                //请求权限
                String[] permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Launching the editor is handed to the permission manager as a runnable with
                // request code 1; the editor itself is started with request code 666, the one
                // onActivityResult checks.
                permissionManager.requestPermission(permissions, 1, new Runnable() {
                    @Override
                    public void run() {
                        startActivityForResult(new Intent(getActivity(), DataManageActivity.class), 666);
                    }
                });
                break;
            case R.id.feedback_ll:   //意见反馈
                Intent intentFeedback = new Intent(getActivity(), CommonWebActivity.class);
                intentFeedback.putExtra("url", "feedback");
                startActivity(intentFeedback);

                break;
            case R.id.vehicle_ll:   //查看车辆
                Intent intentVehicle = new Intent(getActivity(), CommonWebActivity.class);
                // A flag of 1 opens the myCars page; any other value, including the initial 0,
                // opens allcars.
                if (1 == mCarFreeCarrier) {
                    intentVehicle.putExtra("url", "myCars");
                } else {
                    intentVehicle.putExtra("url", "allcars");
                }

                startActivity(intentVehicle);
                break;

            case R.id.driver_ll:  //司机
                Intent intentDriver = new Intent(getActivity(), CommonWebActivity.class);
                intentDriver.putExtra("url", "allParterDrivers");
                startActivity(intentDriver);
                break;

            case R.id.escort_ll:  //押运员
                Intent intentEscort = new Intent(getActivity(), CommonWebActivity.class);
                intentEscort.putExtra("url", "allEscorts");
                startActivity(intentEscort);
                break;

            case R.id.support_staff_ll:   //客服
                // The dialog asks first; only the confirm button dials.
                mDialog = new CustomCommonDialog(getActivity()).setTitle("是否拨打24小时客服电话")
                        .setMessage("400-555-0100")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.cancel();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //调用拨号
                                Intent intentPhone = new Intent();
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                intentPhone.setAction(Intent.ACTION_DIAL);
                                intentPhone.setData(Uri.parse("tel:400-555-0100"));
                                startActivity(intentPhone);
                            }
                        });
                mDialog.show();

                break;
            case R.id.path_ll:   //路线
                Intent intentPath = new Intent(getActivity(), CommonWebActivity.class);
                intentPath.putExtra("url", "comRute");
                startActivity(intentPath);
                break;

            case R.id.bank_ll:
                startActivity(new Intent(getActivity(), MyBankActivity.class));

                break;

            case R.id.goto_signin_ll:
                startActivity(new Intent(getActivity(), CalendarActivity.class));

                break;
            case R.id.frequently_asked_question_ll:
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("url", "question");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is not checked, so returning from the editor by any means runs
            // initFragment again.
            case 666:
                initFragment();
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission manager owns the pending runnables from onClick, so every permission
        // result is passed to it.
        permissionManager.onPermissionsResult(requestCode, permissions, grantResults, false);
    }

    @Override
    public void requestSuccess(MineResq bean) {
        // A null response changes nothing; a null name, phone or company keeps that field's
        // previous text.
        if (null != bean) {
            if (null != bean.driverName) {
                userNameTev.setText(bean.driverName);
            }
            if (null != bean.driverPhone) {
                userPhoneTev.setText(bean.driverPhone);
            }
            if (null != bean.companyName) {
                userCompanyTev.setText(bean.companyName);
            }
            // Sex 0 shows 女 and any other value shows 男.
            if (0 == bean.sex) {
                userSexTev.setText("女");
            } else {
                userSexTev.setText("男");
            }
            mCarFreeCarrier = bean.carFreeCarrier;

            // Carrier flag 1 hides the driver and escort rows and their divider lines; any other
            // value shows all four again, so a later response can undo an earlier hide.
            if (1 == bean.carFreeCarrier) {
                driverView.setVisibility(View.GONE);
                escortView.setVisibility(View.GONE);
                escortLine.setVisibility(View.GONE);
                driverLine.setVisibility(View.GONE);
            } else {
                driverView.setVisibility(View.VISIBLE);
                escortView.setVisibility(View.VISIBLE);
                escortLine.setVisibility(View.VISIBLE);
                driverLine.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void requestFailed(Throwable e) {

    }
}
