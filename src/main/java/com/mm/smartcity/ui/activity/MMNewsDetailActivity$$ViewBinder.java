/*
 * Wires the news detail screen's views to the activity. bind looks up each required view in the
 * source by id, casts it into the matching field, and attaches debounced click listeners that call
 * the activity's back and comment-edit handlers; unbind clears the same fields. Both call the
 * parent binder first, so the base screen's views are bound before these and released before these
 * fields are nulled.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class MMNewsDetailActivity$$ViewBinder<T extends MMNewsDetailActivity> extends MMNewsDetailBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description when the id is absent from the
        // inflated layout, so every id used here must exist in that layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rl_wxshare = finder.castView(finder.findRequiredView(source, R.id.rl_wxshare, "field 'rl_wxshare'"), R.id.rl_wxshare, "field 'rl_wxshare'");
        target.mLlUser = finder.castView(finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'"), R.id.ll_user, "field 'mLlUser'");
        target.mIvAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
        target.mTvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
        // The comment text view is looked up only to get its listener; no field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_comment_text, "method 'showEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEdit();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mIvBack = null;
        target.rl_wxshare = null;
        target.mLlUser = null;
        target.mIvAvatar = null;
        target.mTvAuthor = null;
    }
}
