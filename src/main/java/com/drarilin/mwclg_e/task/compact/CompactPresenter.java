/*
 * Runs the three company-contract requests for ICompactContract.View through HttpAPI and the
 * scheduler transformer passed to the constructor, and passes each success or failure to the
 * matching view callback. All three share getMessageSubscription: each request first cancels the
 * subscription stored there, then its onSubscribe stores the new one. So a request still pending
 * when another starts is dropped; for example, picking a company before the list load finishes
 * cancels that load, and the dropdown gets no names from it.
 */
package com.drarilin.mwclg_e.task.compact;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.req.CompanyReq;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Subscription;

public class CompactPresenter extends BasePresenter implements ICompactContract.Presenter {

    private ICompactContract.View mView;
    /**
     * Holds the subscription of the most recently started request, whichever of the three methods
     * started it.
     */
    private Subscription getMessageSubscription;

    public CompactPresenter(ICompactContract.View mView, FlowableTransformer schedulersTransformer) {
        // The transformer goes to BasePresenter and is applied to each request through
        // getSchedulers().
        super(schedulersTransformer);
        this.mView = mView;
    }

    @Override
    public void getCompanyUrl() {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getFreeCompanyListUrl()
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<List<CompanyResq>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The base subscriber handles the subscription first; the stored handle is
                        // what the next request will cancel.
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(List<CompanyResq> companyList) {
                        mView.getCompanySuccess(companyList);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.getCompanyFailed();
                    }
                });
    }

    @Override
    public void uploadCompanyUrl(CompanyReq req) {
        // Cancels any pending list load or contract lookup, so only the upload's outcome reaches
        // the view.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().uploadDriverContratUrl(req)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String result) {
                        mView.uploadCompanySuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.uploadCompanyFailed(e);
                    }
                });
    }

    @Override
    public void findContractUrl(String driverCode, String companyCode) {
        // A new lookup cancels the previous one, so picking two companies quickly delivers only
        // the second company's contract.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().findContractDriverUrl(driverCode, companyCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<FindContractResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(FindContractResq resq) {
                        mView.findContractSuccess(resq);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.findContractFailed(e);
                    }
                });
    }
}
