/*
 * Declares callbacks for login, SMS code sending and registration, with separate general and SMS
 * error signals.
 */
package com.mm.smartcity.presenter.view;

import java.util.Map;

public interface ILoginView {
    void onError();
    void onLoginSuccess(Map map);
    void onSendSMSCodeSuccess();
    void onSendSmsCodeError();
    void onRegisterSuccess();
}
