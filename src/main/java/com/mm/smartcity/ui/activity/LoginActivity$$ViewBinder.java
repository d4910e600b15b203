/*
 * Binds LoginActivity's views and click handlers through ButterKnife's Finder. bind looks up each
 * required view in source, casts three of them into fields on target, and attaches debouncing
 * click listeners that call login, toRegister, back and forgetPassword. unbind clears only those
 * three fields.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the mBtnLogin field and the login listener, so the view is found once
    // and reused.
    view = finder.findRequiredView(source, R.id.main_btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = finder.castView(view, R.id.main_btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.login();
      }
    });
    target.et_phone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.et_password = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
    // The register, back and forget-password views are looked up only to attach listeners; no
    // field on target keeps them.
    view = finder.findRequiredView(source, R.id.to_register, "method 'toRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetPassword, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views and still reference target.
    target.mBtnLogin = null;
    target.et_phone = null;
    target.et_password = null;
  }
}
