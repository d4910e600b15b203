/*
 * Connects AccountSettingPhoneActivity's annotated fields to views in its layout and wires two
 * click handlers, then clears those fields again on unbind. For each field, bind looks the view up
 * by id in source, casts it to the field's type and stores it on target. The btn_getCode view gets
 * both a field and a listener that calls getSMSCode, while btn_add only gets a listener that calls
 * save. Both listeners are ButterKnife's debouncing listeners.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class AccountSettingPhoneActivity$$ViewBinder<T extends AccountSettingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_nick, "field 'll_nick'");
    target.ll_nick = finder.castView(view, R.id.ll_nick, "field 'll_nick'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = finder.castView(view, R.id.ll_password, "field 'll_password'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'getSMSCode'");
    target.btn_getCode = finder.castView(view, R.id.btn_getCode, "field 'btn_getCode'");
    // The listener goes on the same view just stored in btn_getCode, so a click reaches getSMSCode
    // on the bound activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getSMSCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_nick, "field 'et_nick'");
    target.et_nick = finder.castView(view, R.id.et_nick, "field 'et_nick'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_repassword, "field 'et_repassword'");
    target.et_repassword = finder.castView(view, R.id.et_repassword, "field 'et_repassword'");
    // btn_add has no field on the activity, only a click handler, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.save();
      }
    });
  }

  /**
   * Only the ten view fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_author = null;
    target.ll_phone = null;
    target.ll_nick = null;
    target.ll_password = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_getCode = null;
    target.et_nick = null;
    target.et_password = null;
    target.et_repassword = null;
  }
}
