/*
 * Base subscriber for single-value responses: it requests Integer.MAX_VALUE items on subscribe and
 * dispatches each HttpResp by its code string, with stream errors also going to onRequestFailed.
 */
package com.drarilin.mwclg_e.http;

import com.drarilin.mwclg_e.bean.HttpResp;
import com.drarilin.mwclg_e.event.SessionPastEvent;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * http 响应订阅者抽象接口
 */

public abstract class AbstractBaseSubscriber<T> implements Subscriber<HttpResp<T>> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Integer.MAX_VALUE);
    }

    @Override
    public void onNext(HttpResp<T> t) {
        // Calling equals on the literal means a null code falls through to the failure branch
        // instead of throwing.
        if("GL_S000".equals(t.code)){
            onRequestSuccess(t.value);
        }else if("9999".equals(t.code)){
            // Code "9999" posts SessionPastEvent to the default EventBus and calls neither
            // callback.
            EventBus.getDefault().post(new SessionPastEvent());
        }else {
            onRequestFailed(new Exception(t.message));
        }
    }

    @Override
    public void onError(Throwable t) {
        onRequestFailed(t);
    }

    @Override
    public void onComplete() {
        //在这里可以停止刷新
    }

    public abstract void onRequestFailed(Throwable t);

    public abstract void onRequestSuccess(T result);
}
