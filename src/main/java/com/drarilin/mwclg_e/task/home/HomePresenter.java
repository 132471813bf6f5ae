/*
 * Sends the home screen's three requests through HttpAPI, composes each with the schedulers given
 * at construction, and passes every success or failure to the matching view callback.
 * getVersionInfo and addUrl keep the Subscription handed to onSubscribe and cancel it when called
 * again. getAdSignInUrl keeps none, so its calls run independently.
 */
package com.drarilin.mwclg_e.task.home;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.HomeSignInResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;
import com.drarilin.mwclg_e.bean.resp.VersionResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class HomePresenter extends BasePresenter implements IHomeContract.Presenter {


    /**
     * This field holds getVersionInfo's request and addSubscription addUrl's, so a repeated call
     * cancels only its own request still in flight.
     */
    private Subscription getMessageSubscription;
    private Subscription addSubscription;
    private IHomeContract.View mView;

    /**
     * The transformer goes to BasePresenter, and getSchedulers returns it for each request.
     */
    public HomePresenter(IHomeContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void getVersionInfo() {
        // Cancelling first means an earlier version check still pending no longer reaches the
        // view.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getVersionInfo().compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<VersionResq>() {
            @Override
            public void onRequestSuccess(VersionResq versionResq) {
                mView.requestSucess(versionResq);
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.requestFailed();
            }

            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

        });
    }

    @Override
    public void getAdSignInUrl(String code) {
        // No subscription is stored, so repeated calls are not cancelled and each one reports to
        // SignInSuccess or SignInFailed.
        HttpAPI.get().getCurrentWeekSignCountUrl(code).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<HomeSignInResq>() {
            @Override
            public void onRequestSuccess(HomeSignInResq data) {
                mView.SignInSuccess(data);
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.SignInFailed(e);
            }

            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
            }
        });
    }

    @Override
    public void addUrl(String code) {
        // A sign-in add from an earlier commit still pending is cancelled first, so only the
        // latest one reports to AddSuccess or AddFailed.
        if (addSubscription != null) {
            addSubscription.cancel();
        }
        HttpAPI.get().getSignInAdd(code).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<SignInResq>() {
            @Override
            public void onRequestSuccess(SignInResq signInResq) {
                mView.AddSuccess(signInResq);
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.AddFailed(e);
            }

            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                // Storing the subscription here is what lets the next addUrl call cancel it.
                addSubscription = s;
            }
        });

    }

}
