/*
 * Timer tick that moves each firing onto the thread that created the task, through a Handler built
 * at construction, and calls TickListener.onTick there. Both the view holder and the listener are
 * held weakly. A tick is skipped when the holder is gone, and the posted call is skipped if the
 * listener has been collected by then.
 */
package com.lanvonex.mobile.adapter;

import android.os.Handler;

import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class TeaserRotationTask extends TimerTask {

    private final WeakReference<TeaserViewHolder> holderRef;
    private final WeakReference<TickListener> callbackRef;
    private Handler handler = new Handler();

    public TeaserRotationTask(final TeaserViewHolder holder, final TickListener callback) {
        this.holderRef = new WeakReference<>(holder);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void run() {
        TeaserViewHolder holder = this.holderRef.get();

        if (holder != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    TickListener tickListener = TeaserRotationTask.this.callbackRef.get();
                    if (tickListener != null) {
                        tickListener.onTick();
                    }
                }
            });
        }
    }

    public interface TickListener {
        void onTick();
    }
}
