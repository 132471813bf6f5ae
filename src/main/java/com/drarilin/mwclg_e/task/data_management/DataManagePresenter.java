/*
 * Sends the driver-data requests of the data-management screens through HttpAPI and reports each
 * result to the view via IDataContarct.View callbacks. Every method takes the same path. It
 * cancels the Subscription stored by the previous call, builds the request Flowable, composes it
 * with getSchedulers(), and subscribes an AbstractBaseSubscriber. That subscriber records its
 * Subscription and forwards success or failure to mView. All six methods share one
 * getMessageSubscription field, so starting any request cancels whichever request is still
 * pending, even one of a different kind.
 */
package com.drarilin.mwclg_e.task.data_management;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.req.DataCompanyReq;
import com.drarilin.mwclg_e.bean.req.DataDrivingReq;
import com.drarilin.mwclg_e.bean.req.DataIDcardReq;
import com.drarilin.mwclg_e.bean.req.DataOccupationReq;
import com.drarilin.mwclg_e.bean.req.DataSelfInfoReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscription;

public class DataManagePresenter extends BasePresenter implements IDataContarct.Presenter {
    /**
     * Receives every callback; it is set once in the constructor and never cleared here.
     */
    private IDataContarct.View mView;
    /**
     * The last Subscription from any of the six methods; it is assigned in onSubscribe and stays
     * in place after the request ends.
     */
    private Subscription getMessageSubscription;

    /**
     * The transformer is passed on to BasePresenter; every request below is composed with
     * getSchedulers().
     */
    public DataManagePresenter(IDataContarct.View mView, FlowableTransformer transformer) {
        super(transformer);
        this.mView = mView;
    }

    @Override
    public void getDriverInfo(String driverId) {
        // Cancelling first means that calling getUploadPhoto and then getDriverInfo before the
        // upload answers cancels the upload's subscription.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .getDriverAuthenticationUrl(driverId)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<DriverAuthResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The base subscriber's own onSubscribe handling runs first; the reference
                        // is then saved so that the next call can cancel it.
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(DriverAuthResq response) {
                        mView.driverInfoSuccess(response);
                    }

                    @Override
                    public void onRequestFailed(Throwable throwable) {
                        mView.driverInfoFailed(throwable);
                    }
                });
    }

    @Override
    public void getUploadPhoto(MultipartBody.Part part) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .uploadPhoto(part)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<UpLoadResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(UpLoadResq response) {
                        // The upload response goes to the view as is; the presenter keeps nothing
                        // from it.
                        mView.uploadPhotoSuccess(response);
                    }

                    @Override
                    public void onRequestFailed(Throwable throwable) {
                        mView.uploadPhotoFailed(throwable);
                    }
                });
    }

    @Override
    public void sendModifySelfInfo(DataSelfInfoReq dataSelfInfoReq) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // The String body is discarded. modefySuccess takes no argument, so the view has to
        // remember which of the five modify calls it started.
        HttpAPI.get().modifyDataSelfUrl(dataSelfInfoReq).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(String s) {
                mView.modefySuccess();
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                // All five modify methods report failure through this same callback, with only the
                // Throwable to tell them apart.
                mView.modifyFailed(throwable);
            }
        });
    }

    @Override
    public void sendModifyIDcardInfo(DataIDcardReq dataIDcardReq) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // Same cancel-then-subscribe flow as sendModifySelfInfo, for the ID-card request.
        HttpAPI.get().modifyDataIDcardUrl(dataIDcardReq).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(String response) {
                mView.modefySuccess();
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.modifyFailed(throwable);
            }
        });
    }

    @Override
    public void sendModifyDrivingInfo(DataDrivingReq dataDrivingReq) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // Same flow again for the driving request; it shares the success and failure callbacks.
        HttpAPI.get().modifyDataDrivingUrl(dataDrivingReq).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(String response) {
                mView.modefySuccess();
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.modifyFailed(throwable);
            }
        });
    }

    @Override
    public void sendModifyOccupationInfo(DataOccupationReq dataOccupationReq) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // Occupation request, with the same flow and callbacks.
        HttpAPI.get().modifyDataOccupationUrl(dataOccupationReq).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(String response) {
                mView.modefySuccess();
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.modifyFailed(throwable);
            }
        });
    }

    @Override
    public void sendModifyCompanyInfo(DataCompanyReq dataCompanyReq) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // Company request; like the others, it cancels whichever request was pending before it.
        HttpAPI.get().modifyDataCompanyUrl(dataCompanyReq).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(String response) {
                mView.modefySuccess();
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.modifyFailed(throwable);
            }
        });
    }
}
