/*
 * Shows the account security screen and routes taps on its two rows: the modify row only shows a
 * toast, and the logout row opens LogoutAccountActivity. Views are bound in onCreate before any
 * listener is set, and one onClick serves both rows by switching on the view id.
 */
package com.drarilin.mwclg_e.task.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.task.account.logout_account.LogoutAccountActivity;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.TitleView;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TitleView mTitle;
    @BindView(R.id.modify_view)
    LinearLayout modiftView;
    @BindView(R.id.logout_view)
    LinearLayout logoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener calls below, since they dereference the bound
        // fields.
        ButterKnife.bind(this);
        mTitle.setLeftOnClickListener((v) -> {
            finish();
        });
        modiftView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.modify_view:
                ToastUtil.showToast(this, "修改密码");
                break;
            case R.id.logout_view:
                Intent intent = new Intent(this, LogoutAccountActivity.class);
                startActivity(intent);
                break;
        }
    }
}
