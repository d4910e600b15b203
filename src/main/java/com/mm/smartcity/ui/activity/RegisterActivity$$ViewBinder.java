/*
 * Looks up each annotated view of RegisterActivity in the inflated layout, casts it into the
 * matching field, and attaches click listeners that call getSMSCode, register and back on the
 * target. bind must run before the activity reads any of these fields, since they stay null until
 * then. unbind later clears the fields but leaves the listeners on the views.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call replaces it, so a
    // listener must be set right after its own lookup, before the next line reassigns view.
    View view;
    // findRequiredView fails with the quoted description when the id is not found under source, so
    // a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.ti_phone, "field 'ti_phone'");
    target.ti_phone = finder.castView(view, R.id.ti_phone, "field 'ti_phone'");
    view = finder.findRequiredView(source, R.id.ti_nickName, "field 'ti_nickName'");
    target.ti_nickName = finder.castView(view, R.id.ti_nickName, "field 'ti_nickName'");
    view = finder.findRequiredView(source, R.id.ti_security, "field 'ti_security'");
    target.ti_security = finder.castView(view, R.id.ti_security, "field 'ti_security'");
    view = finder.findRequiredView(source, R.id.ti_register_password, "field 'ti_register_password'");
    target.ti_register_password = finder.castView(view, R.id.ti_register_password, "field 'ti_register_password'");
    view = finder.findRequiredView(source, R.id.ti_register_confirmPwd, "field 'ti_register_confirmPwd'");
    target.ti_register_confirmPwd = finder.castView(view, R.id.ti_register_confirmPwd, "field 'ti_register_confirmPwd'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'et_register_password'");
    target.et_register_password = finder.castView(view, R.id.et_register_password, "field 'et_register_password'");
    view = finder.findRequiredView(source, R.id.et_register_confirmPwd, "field 'et_register_confirmPwd'");
    target.et_register_confirmPwd = finder.castView(view, R.id.et_register_confirmPwd, "field 'et_register_confirmPwd'");
    view = finder.findRequiredView(source, R.id.et_security, "field 'et_security'");
    target.et_security = finder.castView(view, R.id.et_security, "field 'et_security'");
    view = finder.findRequiredView(source, R.id.et_register_nickName, "field 'et_register_nickName'");
    target.et_register_nickName = finder.castView(view, R.id.et_register_nickName, "field 'et_register_nickName'");
    // btn_code is both a field and a click source, so the same view is cast into the field and
    // then given the listener that calls getSMSCode.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'getSMSCode'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set, and re-enables it once the main thread runs again, so a rapid double tap reaches the
    // target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSMSCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_code_time, "field 'll_code_time'");
    target.ll_code_time = finder.castView(view, R.id.ll_code_time, "field 'll_code_time'");
    // main_btn_login and iv_back have no field, so these lookups only serve the listeners and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.main_btn_login, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are reset to null; the listeners installed by bind stay on the views and still
   * reference target.
   */
  @Override
  public void unbind(T target) {
    target.ti_phone = null;
    target.ti_nickName = null;
    target.ti_security = null;
    target.ti_register_password = null;
    target.ti_register_confirmPwd = null;
    target.et_register_phone = null;
    target.et_register_password = null;
    target.et_register_confirmPwd = null;
    target.et_security = null;
    target.et_register_nickName = null;
    target.btn_code = null;
    target.tv_time = null;
    target.ll_code_time = null;
  }
}
