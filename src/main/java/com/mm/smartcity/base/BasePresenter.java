/*
 * Base for presenters. It holds the view until detachView and runs RxJava requests against the
 * shared ApiService, collecting each subscription so that detachView can cancel all pending ones
 * at once.
 */
package com.mm.smartcity.base;

import com.mm.smartcity.api.ApiRetrofit;
import com.mm.smartcity.api.ApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有Presenter的基类：持有View和接口服务，统一管理订阅
 */
public abstract class BasePresenter<V> {

    protected V mView;
    /**
     * Every presenter uses the single ApiService instance from ApiRetrofit.
     */
    protected ApiService mApiService = ApiRetrofit.getInstance().getApiService();
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mView = view;
    }

    //页面销毁时解除View并取消未完成的请求
    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Setting it to null lets addSubscription start a fresh container later; an
            // unsubscribed CompositeSubscription would unsubscribe anything added to it straight
            // away.
            mCompositeSubscription = null;
        }
    }

    //请求在io线程执行，回调在主线程
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
