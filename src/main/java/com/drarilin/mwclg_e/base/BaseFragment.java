/*
 * Base fragment whose getSchedulers wraps a Flowable so it stops with this fragment's lifecycle,
 * subscribes on the io scheduler and delivers results on the main thread.
 */
package com.drarilin.mwclg_e.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseFragment extends RxFragment {
    protected <T> FlowableTransformer<T, T> getSchedulers() {
        return flowable -> flowable.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
