/*
 * Binds one data type to a provider of its view holders and a stable-id provider.
 * AdapterController calls createViewHolder for a registered view type and reads
 * getStableIdProvider when it computes item ids.
 */
package com.lanvonex.core.component.recycler.adapter;

import javax.inject.Provider;

public abstract class AdapterType<Data, ViewHolder extends ItemViewHolder<Data>> {

    private final Provider<ViewHolder> viewHolderProvider;
    private StableIdProvider<Data> stableIdProvider;

    public AdapterType(Provider<ViewHolder> viewHolderProvider) {
        this.viewHolderProvider = viewHolderProvider;
    }

    public ViewHolder createViewHolder() {
        return viewHolderProvider.get();
    }

    public StableIdProvider<Data> getStableIdProvider() {
        return stableIdProvider;
    }

}
