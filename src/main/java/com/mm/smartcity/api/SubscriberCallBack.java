/*
 * Subscribes to ResultResponse streams and stops the loading indicator on onNext, onCompleted and
 * onError alike. A response counts as a success when msg equals "success" or success equals
 * "true"; its data then goes to onSuccess, cast to T. Any other response shows msg as a toast and
 * calls onFailure. Errors are logged and reported through the parameterless onError.
 */
package com.mm.smartcity.api;

import android.text.TextUtils;

import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.ui.loader.LatteLoader;
import com.mm.smartcity.utils.UIUtils;
import com.socks.library.KLog;

import rx.Subscriber;

public abstract class SubscriberCallBack<T> extends Subscriber<ResultResponse<T>> {

    @Override
    public void onNext(ResultResponse response) {
        LatteLoader.stopLoading();
        boolean isSuccess = (!TextUtils.isEmpty(response.msg)&&response.msg.equals("success")) || (!TextUtils.isEmpty(response.success)&&response.success.equals("true"));
        if (isSuccess) {
            onSuccess((T) response.data);
        } else {
            UIUtils.showToast(response.msg);
            onFailure(response);
        }
    }

    protected abstract void onSuccess(T result);

    protected void onFailure(ResultResponse response) {

    }

    @Override
    public void onCompleted() {
        LatteLoader.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        LatteLoader.stopLoading();
        KLog.e(e.getLocalizedMessage());
        onError();
    }

    protected abstract void onError();
}
