/*
 * Connects SearchActivity's layout to its fields and click handlers. bind looks up four views by
 * id and casts each into its field, then attaches debounced click listeners that call search and
 * close. unbind clears the four view fields. Every lookup uses findRequiredView, so a layout
 * missing one of these ids fails during bind instead of leaving a null field; the label strings
 * only name the field or method in that failure.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.uikit.refreshlayout.BGARefreshLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for each lookup: the id is found first, then cast to the field's type,
        // with the id and label passed again so a type mismatch can be reported.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
        target.mRvNews = (PowerfulRecyclerView) finder.castView(view, R.id.rv_news, "field 'mRvNews'");
        view = finder.findRequiredView(source, R.id.ed_searchBox, "field 'ed_searchBox'");
        target.ed_searchBox = (EditText) finder.castView(view, R.id.ed_searchBox, "field 'ed_searchBox'");
        view = finder.findRequiredView(source, R.id.btn_search, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.search();
            }
        });
        view = finder.findRequiredView(source, R.id.icon_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.close();
            }
        });
    }

    /**
     * Only the four view fields are cleared; the click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mFlContent = null;
        target.mRvNews = null;
        target.ed_searchBox = null;
    }
}
