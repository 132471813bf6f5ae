/*
 * Shows the saved bank name and card number from shared preferences, and opens ModifyBankActivity
 * with them as extras for editing.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;

/**
 * 我的银行卡信息页面
 */

public class MyBankActivity extends BaseActivity {
    @BindView(R.id.bank_name_text)
    TextView bankNameTev;
    @BindView(R.id.bank_count_text)
    TextView bankCountTev;
    @BindView(R.id.modify_text)
    TextView modifyTev;
    public String depositBank;
    public String bankCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Loading in onResume rather than onCreate means values saved by ModifyBankActivity before it
     * finishes appear as soon as this page returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mybank;
    }

    public void init() {
        // Missing keys read as empty strings, so an unset card shows blank fields.
        bankCount = SharedPreferencesUtil.getData("bankAccount", "");
        depositBank = SharedPreferencesUtil.getData("depositBank", "");
        bankNameTev.setText(depositBank);
        bankCountTev.setText(bankCount);
        modifyTev.setOnClickListener(v -> {
            Intent intent = new Intent(this, ModifyBankActivity.class);
            // The extras are taken from the displayed text and use the keys that
            // ModifyBankActivity reads.
            intent.putExtra("bankCount", bankCountTev.getText().toString());
            intent.putExtra("depositBank", bankNameTev.getText().toString());
            startActivity(intent);
        });

    }


}
