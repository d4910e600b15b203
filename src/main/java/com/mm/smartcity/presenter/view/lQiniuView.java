package com.mm.smartcity.presenter.view;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface lQiniuView {
    void onGetUploadTokenSuccess(String token);
}
