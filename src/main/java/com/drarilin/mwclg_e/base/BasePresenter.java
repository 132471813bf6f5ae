/*
 * Gives presenters the lifecycle and thread transformer supplied by their screen, so presenter
 * requests follow that screen.
 */
package com.drarilin.mwclg_e.base;

import io.reactivex.FlowableTransformer;

public class BasePresenter {
    private FlowableTransformer flowableTransformer;

    public BasePresenter(FlowableTransformer flowableTransformer) {
        this.flowableTransformer = flowableTransformer;
    }

    /**
     * Returns the stored raw transformer unchecked, typed to whatever T the caller asks for.
     */
    protected <T> FlowableTransformer<T, T> getSchedulers() {
        return flowableTransformer;
    }
}
