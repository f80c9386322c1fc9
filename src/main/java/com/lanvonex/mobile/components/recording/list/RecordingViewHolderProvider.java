package com.lanvonex.mobile.components.recording.list;

import com.lanvonex.core.component.list.adapter.BaseViewHolderProvider;

import javax.inject.Provider;

/**
 * Hands out view holders that all share the one listener set on this provider.
 */
public class RecordingViewHolderProvider extends BaseViewHolderProvider<RecordingViewHolder> {
    private RecordingViewHolder.RecordingViewHolderListener listener;

    RecordingViewHolderProvider(Provider<RecordingViewHolder> provider) {
        super(provider);
    }

    @Override
    public RecordingViewHolder getViewHolder() {
        // The listener is applied on every call, so holders created before setListener receive the
        // current listener here; those already handed out keep the old one.
        RecordingViewHolder holder = super.getViewHolder();
        holder.setListener(listener);
        return holder;
    }

    public void setListener(RecordingViewHolder.RecordingViewHolderListener listener) {
        this.listener = listener;
    }
}
