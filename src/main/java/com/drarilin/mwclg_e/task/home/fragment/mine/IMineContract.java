/*
 * Pairs a presenter that requests profile info by driver code with a view that receives either the
 * response or the error.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import com.drarilin.mwclg_e.bean.resp.MineResq;

public interface IMineContract {
    interface Presenter {
        void getSelfInfoUrl(String driverCode);


    }

    interface View {
        void requestSuccess(MineResq bean);

        void requestFailed(Throwable e);
    }
}
