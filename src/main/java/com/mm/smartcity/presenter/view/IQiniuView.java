/*
 * Declares a single callback that receives an upload token as a string.
 */
package com.mm.smartcity.presenter.view;

public interface IQiniuView {
    void onGetUploadTokenSuccess(String token);
}
