// Stand-in for chaychan's ProviderDelegate (com.chaychan.adapter.ProviderDelegate),
// written from this project's callers; only the members they use.
package com.chaychan.adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseViewHolder;

/** Providers of a MultipleItemRvAdapter, by view type. */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mProviders.put(provider.viewType(), provider);
    }

    @SuppressWarnings("unchecked")
    <T, V extends BaseViewHolder> BaseItemProvider<T, V> getProvider(int viewType) {
        return mProviders.get(viewType);
    }
}
