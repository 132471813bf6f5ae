/*
 * Runs each sign-for request through HttpAPI, composes in the base class scheduler transformer,
 * and reports the outcome to the view through the matching success or failure callback. All six
 * methods share one Subscription field. Each call cancels whatever request is stored there, then
 * its subscriber stores its own subscription on subscribe. A new call therefore stops the previous
 * request, and that request sends neither its success nor its failure callback to the view. Calls
 * may come in any order, but only the latest one's result arrives.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.WaybillResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class SignForPresenter extends BasePresenter implements SignForContract.Presenter {
    /**
     * Every result is reported here, on whatever thread the composed schedulers deliver to.
     */
    private SignForContract.View mView;
    /**
     * Shared by all request methods; null until the first request subscribes.
     */
    private Subscription getMessageSubscription;

    /**
     * The transformer goes to the base class, and every request composes it in through
     * getSchedulers().
     */
    public SignForPresenter(SignForContract.View v, FlowableTransformer schedulersTransformer) {
        super(schedulersTransformer);
        this.mView = v;
    }

    @Override
    public void getWaybillList(String waybillCode) {
        // Null on the first call. Later it holds the previous request, which is cancelled so a
        // slower earlier reply cannot overwrite this one's outcome.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getSupplyType( waybillCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<WaybillResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The base subscriber's own onSubscribe runs first. The subscription is
                        // then kept so the next request can cancel this one.
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(WaybillResq waybillResqs) {
                        mView.waybillSuccess(waybillResqs);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        // This is the only failure path that passes the Throwable on; the others
                        // drop it.
                        mView.waybillFailed(t);

                    }
                });

    }

    @Override
    public void sendAuthCode(String waybillCode) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // Asks the server to send an acceptance code for this waybill.
        HttpAPI.get().sendAcceptCodeUrl(waybillCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        // The returned string is ignored; only the fact of success reaches the
                        // view.
                        mView.sendCodeSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.sendCodeFailed();
                    }
                });

    }


    @Override
    public void validAuthCode(String waybillCode, String code) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        // Checks the user-entered code against the waybill. The view only learns pass or fail, not
        // why it failed.
        HttpAPI.get().validAcceptCodeUrl(waybillCode, code)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        mView.validCodeSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.validCodeFailed();

                    }
                });
    }


    @Override
    public void sendPickCode(String waybillCode) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        // Same flow as sendAuthCode, but for the pick code, reported through the pick callbacks.
        HttpAPI.get().sendPickCodeUrl(waybillCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        mView.sendPickCodeSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.sendPickCodeFailed();
                    }
                });

    }

    @Override
    public void validPickCode(String waybillCode, String code) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        // Validates the pick code. The outcome reaches the view only through validPickSuccess or
        // validPickFailed.
        HttpAPI.get().validPickCodeUrl(waybillCode, code)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        mView.validPickSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.validPickFailed();
                    }
                });

    }


    @Override
    public void commitReceipt(String departCode, String distCode, String waybillCode, String longitude, String latitude, String address, String receiptUrl, String trackingStatus, String statusDesc, int ownerType) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        // The receipt is committed through getAbnormalUrl, together with the tracking status and
        // location.
        HttpAPI.get().getAbnormalUrl(departCode, distCode, waybillCode, longitude, latitude, address, receiptUrl, trackingStatus, statusDesc, ownerType)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // Storing this means a later call to any of the six methods cancels an
                        // in-flight receipt commit.
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        // A committed receipt is reported as solved; the server's string reply is
                        // discarded.
                        mView.solveSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.solveFailed();
                    }
                });

    }

}
