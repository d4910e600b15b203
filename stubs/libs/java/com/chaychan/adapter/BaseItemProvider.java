// Stand-in for chaychan's BaseItemProvider (com.chaychan.adapter.BaseItemProvider),
// written from this project's callers; only the members they use.
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/** Draws one view type of a MultipleItemRvAdapter. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Set by the adapter before each convert call. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
