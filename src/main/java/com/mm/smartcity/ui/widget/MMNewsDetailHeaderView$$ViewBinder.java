/*
 * Fills the four view fields of MMNewsDetailHeaderView from a layout: bind finds each id in source
 * and casts it to the field's type, and unbind sets the fields back to null. findRequiredView
 * throws when an id is absent, so the layout must contain tvTitle, tvTime, tvAuthor and
 * wv_content.
 */
package com.mm.smartcity.ui.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class MMNewsDetailHeaderView$$ViewBinder<T extends MMNewsDetailHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name appears in the error raised if that lookup or cast fails.
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tvAuthor, "field 'tvAuthor'");
        target.tvAuthor = finder.castView(view, R.id.tvAuthor, "field 'tvAuthor'");
        view = (View) finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'");
        target.mWvContent = finder.castView(view, R.id.wv_content, "field 'mWvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvTime = null;
        target.tvAuthor = null;
        target.mWvContent = null;
    }
}
