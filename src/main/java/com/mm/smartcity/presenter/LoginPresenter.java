/*
 * Sends the account requests for the login screen: login, SMS code, registration and a visit call.
 * Each one goes through addSubscription with a SubscriberCallBack that forwards the result to
 * ILoginView.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.presenter.view.ILoginView;
import com.socks.library.KLog;

import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(ILoginView mView) {
        super(mView);
    }

    public void login(Map map) {
        addSubscription(mApiService.appLogin(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object o) {
                // The success payload is cast to Map without a check, so a payload of any other
                // type throws ClassCastException here.
                Map datas = (Map) o;
                mView.onLoginSuccess(datas);
            }

            @Override
            protected void onError() {
                KLog.e("error");
                mView.onError();
            }
        });
    }

    public void sendSMSCode(Map map) {
        addSubscription(mApiService.sendSMSCode(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onSendSMSCodeSuccess();
            }

            @Override
            protected void onError() {
                // SMS failures go to their own onSendSmsCodeError callback instead of the shared
                // onError, so the view can handle this case separately.
                mView.onSendSmsCodeError();
            }
        });
    }

    public void register(Map map) {
        addSubscription(mApiService.appRegister(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onRegisterSuccess();
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure reaches the view.
     */
    public void visit(Map map) {
        addSubscription(mApiService.appVisit(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
            }

            @Override
            protected void onError() {
            }
        });
    }


}
