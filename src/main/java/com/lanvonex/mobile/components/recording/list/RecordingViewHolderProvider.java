/*
 * Adapter type for RecordingInfo rows that obtains RecordingViewHolder instances through the
 * injected provider and attaches the current listener to each one.
 */
package com.lanvonex.mobile.components.recording.list;

import com.lanvonex.core.component.recycler.adapter.AdapterType;
import com.lanvonex.core.model.RecordingInfo;

import javax.inject.Provider;

public class RecordingViewHolderProvider extends AdapterType<RecordingInfo, RecordingViewHolder> {
    private RecordingViewHolder.RecordingViewHolderListener listener;

    RecordingViewHolderProvider(Provider<RecordingViewHolder> provider) {
        super(provider);
    }

    /**
     * A holder gets the listener held at creation time: later setListener calls do not reach
     * existing holders, and a holder gets null if none has been set.
     */
    @Override
    public RecordingViewHolder createViewHolder() {
        RecordingViewHolder holder = super.createViewHolder();
        holder.setListener(listener);
        return holder;
    }

    public void setListener(RecordingViewHolder.RecordingViewHolderListener listener) {
        this.listener = listener;
    }
}
