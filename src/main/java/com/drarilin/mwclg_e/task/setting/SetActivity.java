/*
 * Binds two rows and routes taps on both through one onClick that switches on the view id. The
 * account security row opens AccountSecurityActivity. The logout row calls the inherited reLogin.
 */
package com.drarilin.mwclg_e.task.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.task.account.AccountSecurityActivity;

/**
 * Settings screen, from MineFragment: account security, and log-out through reLogin().
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.account_security_ll)
    LinearLayout accountSecurityView;
    @BindView(R.id.logout_ll)
    LinearLayout logoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row fields are null until this call, so the listeners can only be attached after it.
        ButterKnife.bind(this);
        accountSecurityView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed here are ignored; only the two rows that were registered can
        // reach this switch.
        switch (view.getId()) {
            case R.id.account_security_ll:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.logout_ll:
                // Inherited from BaseActivity.
                reLogin();
                break;
        }
    }
}
