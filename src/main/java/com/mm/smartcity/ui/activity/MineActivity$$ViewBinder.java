/*
 * Connects a MineActivity to the views of its layout through ButterKnife's Finder. bind looks up
 * nineteen views by resource id, stores four of them in the activity's fields, and gives eighteen
 * of them click listeners that call the activity's handler methods. unbind then clears the four
 * stored fields. Every lookup is required, so bind must run only after the layout holding all
 * these ids is in place on the source.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

/**
 * The bound type is any MineActivity or subclass, so one binder serves subclasses that inherit
 * these fields and handlers.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder turns source into view lookups. The text passed with each id is used only in the error
   * raised when that view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null. If tv_name is absent, binding stops here
    // and nothing after it is bound.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNickName' and method 'toLogin'");
    // castView casts to the declared type of mNickName, so the field must not be private. If the
    // layout uses a different view type, binding fails here, naming the field.
    target.mNickName = finder.castView(view, R.id.tv_name, "field 'mNickName'");
    // All DebouncingOnClickListener instances share one enabled flag that is reset on the next
    // main-thread post. A second click on any of these views before then is dropped, so toLogin
    // runs once per burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.my_avatar, "field 'mAvatar' and method 'editAvatar'");
    target.mAvatar = finder.castView(view, R.id.my_avatar, "field 'mAvatar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAvatar();
      }
    });
    // tv_version is only stored; it gets no click handler.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // If rv_exit is missing, the views bound above stay set while mExit and every listener below
    // stay unbound.
    view = finder.findRequiredView(source, R.id.rv_exit, "field 'mExit' and method 'exitLogin'");
    target.mExit = finder.castView(view, R.id.rv_exit, "field 'mExit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    // From here on, views only receive listeners and no reference is kept, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backUp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backUp();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myHouse, "method 'toMyHouse'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyHouse();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_checkVersion, "method 'checkVersion'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_setting, "method 'settting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settting();
      }
    });
    // The whole head_card view, not a single child, triggers sign.
    view = finder.findRequiredView(source, R.id.head_card, "method 'sign'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_topoints, "method 'myPoints'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myPoints();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order, "method 'myOrders'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOrders();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jiaju, "method 'myJiaju'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myJiaju();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myActivity, "method 'myActivity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myVoute, "method 'myVoute'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myVoute();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myModifyReport, "method 'myModifyReport'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myModifyReport();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myProList, "method 'myProList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myProList();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_callBack, "method 'rl_callBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_callBack();
      }
    });
    // The two bottom text views are bound last, so any earlier missing id leaves them without
    // listeners.
    view = finder.findRequiredView(source, R.id.tv_bottom01, "method 'toServiceItem'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toServiceItem();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom02, "method 'toYinSiItem'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toYinSiItem();
      }
    });
  }

  /**
   * Nulls only the four stored fields so the activity stops holding those views. The listeners set
   * in bind stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.mNickName = null;
    target.mAvatar = null;
    target.tv_version = null;
    target.mExit = null;
  }
}
