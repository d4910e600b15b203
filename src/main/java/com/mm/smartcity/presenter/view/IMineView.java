/*
 * Declares callbacks for account actions such as password, nickname, phone, avatar and version
 * lookups, plus a bare error.
 */
package com.mm.smartcity.presenter.view;

import java.util.Map;

public interface IMineView {
    void onError();
    void onUpdatePasswordSuccess();
    void onUpdateNickNameSuccess();
    void onUpdateSexSuccess();
    void onModifyBindPhoneSuccess();
    /**
     * Raw Map, so entries reach the implementer untyped and need casting.
     */
    void onGetAppVersionSuccess(Map map);
    void onSendSMSCodeSuccess();
    void onGetUploadTokenSuccess(String token);
    void onEditAvatarSuccess(String avatar);

    void cancelUserSuccess(String message);
}
