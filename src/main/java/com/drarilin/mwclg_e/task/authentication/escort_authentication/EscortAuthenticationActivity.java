/*
 * Authentication screen for escorts; BaseActivity takes its content view from the layout id that
 * getLayoutResId returns.
 */
package com.drarilin.mwclg_e.task.authentication.escort_authentication;

import android.os.Bundle;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;

public class EscortAuthenticationActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_authentication_escort;
    }
}
