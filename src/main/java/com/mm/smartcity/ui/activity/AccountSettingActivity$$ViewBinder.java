/*
 * Connects an AccountSettingActivity to its views. bind looks up five display views by id and
 * stores them in the activity's fields. It then gives each of seven clickable views a listener
 * that calls the matching handler on the activity. unbind sets the five view fields back to null.
 * Each lookup carries a text naming the field or method it serves, so a missing id can be reported
 * against that member.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

/**
 * The type parameter lets the same binder fill any AccountSettingActivity subclass, since it
 * writes only fields and calls only methods declared there.
 */
public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's declared type, and the same id and
        // description are passed again for its error message.
        target.tv_author = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'"), R.id.tv_author, "field 'tv_author'");
        target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.my_avatar, "field 'mAvatar'"), R.id.my_avatar, "field 'mAvatar'");
        target.mNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'mNickName'"), R.id.tv_nickname, "field 'mNickName'");
        target.mPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'"), R.id.tv_phone, "field 'mPhone'");
        target.mSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'mSex'"), R.id.tv_sex, "field 'mSex'");
        // One local is reused for every clickable view, because each view is needed only until its
        // listener is attached.
        View view;
        view = finder.findRequiredView(source, R.id.rl_cancel, "method 'cancelUser'");
        // The listener forwards the click to doClick, and the handler ignores the clicked view p0,
        // since each handler takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelUser();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_avatar, "method 'avatarSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatarSetting();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_phone, "method 'phoneModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phoneModify();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_nick, "method 'nickModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nickModify();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_password, "method 'modifyPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyPassword();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sex, "method 'modifySex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifySex();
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

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listeners set in bind remain on their
        // views.
        target.tv_author = null;
        target.mAvatar = null;
        target.mNickName = null;
        target.mPhone = null;
        target.mSex = null;

    }
}
