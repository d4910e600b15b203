/*
 * Backs the user's profile screen: it fetches an avatar upload token, updates the avatar, sends an
 * SMS code, rebinds the phone, changes nickname, sex and password, looks up the app version and
 * cancels the account. Each method passes either the caller's map or no argument to mApiService
 * through addSubscription, and relays success to IMineView. Only getUploadToken reports failure,
 * calling onError after logging. Every other onError body is empty, so a failed profile change
 * produces no callback.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.presenter.view.IMineView;
import com.socks.library.KLog;

import java.util.Map;

import rx.Subscriber;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(IMineView mView) {
        super(mView);
    }

    /**
     * A raw Subscriber gives access to the Throwable for logging; the token string passed on is
     * resultResponse.data.
     */
    public void getUploadToken() {
        addSubscription(mApiService.getQiniuUploadToken(), new Subscriber<ResultResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(ResultResponse<String> resultResponse) {
                mView.onGetUploadTokenSuccess(resultResponse.data);
            }
        });
    }

    /**
     * Sends the caller's map as is and hands the returned String to onEditAvatarSuccess.
     */
    public void editAvatar(Map map) {
        addSubscription(mApiService.appEditAvatar(map), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onEditAvatarSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Calls mineSendSMSCode, not the sendSMSCode endpoint that LoginPresenter uses, and reports
     * only success.
     */
    public void sendSMSCode(Map map) {
        addSubscription(mApiService.mineSendSMSCode(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onSendSMSCodeSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The reply payload is ignored; onModifyBindPhoneSuccess takes no arguments, so the view gets
     * no data back from the server.
     */
    public void modifyBindPhone(Map map) {
        addSubscription(mApiService.modifyBindPhone(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onModifyBindPhoneSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Like the sex and password updates below, this drops the reply payload and only signals that
     * the call succeeded.
     */
    public void updateNickName(Map map) {
        addSubscription(mApiService.updateNickName(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onUpdateNickNameSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void updateSex(Map map) {
        addSubscription(mApiService.updateSex(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onUpdateSexSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void updatePassword(Map map) {
        addSubscription(mApiService.updatePassword(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                mView.onUpdatePasswordSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The version data arrives as a raw Map and is handed over without reading any keys, so the
     * view interprets its contents.
     */
    public void getAppVersion(){
        addSubscription(mApiService.getAppVersion(), new SubscriberCallBack<Map>() {
            @Override
            protected void onSuccess(Map map) {
                mView.onGetAppVersionSuccess(map);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The String reply goes to cancelUserSuccess unchanged; a failed cancellation produces no
     * callback.
     */
    public void cancelUser(Map map){
        addSubscription(mApiService.cancelUser(map), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String msg) {
                mView.cancelUserSuccess(msg);
            }

            @Override
            protected void onError() {

            }
        });
    }

}
