/*
 * Base subscriber for list responses: it requests Integer.MAX_VALUE items on subscribe. Each
 * HttpListResp with status 200 goes to onRequestSuccess with its data list, while any other status
 * or a stream error goes to onRequestFailed.
 */
package com.drarilin.mwclg_e.http;

import com.drarilin.mwclg_e.bean.HttpListResp;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 列表数据响应订阅者抽象接口
 */

public abstract class AbstractBaseListSubscriber<T> implements Subscriber<HttpListResp<T>> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Integer.MAX_VALUE);
    }

    @Override
    public void onNext(HttpListResp<T> t) {
        if (t.status == 200) {
            onRequestSuccess(t.data);
        } else {
            // Only the server message is passed on; the status number is not kept.
            onRequestFailed(new Exception(t.message));
        }
    }

    @Override
    public void onError(Throwable t) {
        onRequestFailed(t);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onRequestFailed(Throwable t);

    public abstract void onRequestSuccess(List<T> list);
}
