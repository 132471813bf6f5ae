package com.drarilin.mwclg_e.task.home.fragment.order.abnormal;

/**
 * Reports goods missing or damaged for one waybill (extras departCode, distCode, waybillCode),
 * from SignForActivity; the rest is AbnormalActivity's.
 */
public class SupplyAbnormalActivity extends AbnormalActivity {

    @Override
    protected String[][] getKinds() {
        return new String[][]{{"43", "货物缺失"}, {"44", "货物破损"}};
    }

    @Override
    protected String getWaybillCode() {
        return getIntent().getStringExtra("waybillCode");
    }
}
