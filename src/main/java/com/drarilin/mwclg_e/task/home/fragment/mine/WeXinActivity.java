/*
 * Displays the activity_wexin layout supplied through getLayoutResId and binds it; the activity
 * adds no fields, listeners or other behaviour.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;

/**
 * 微信页面
 */

public class WeXinActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wexin;
    }
}
