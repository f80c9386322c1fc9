/*
 * Parcelable base for the parameters that watch intents are built from. It carries two mutable
 * flags shared by every subtype, both false until set. Its companion builds a runtime type adapter
 * that knows the seven concrete params subclasses, so a value typed as the base can be handled
 * polymorphically.
 */
package com.lanvonex.core.model.watchintent;

import android.os.Parcelable;

import com.lanvonex.core.util.RuntimeTypeAdapterFactory;


/**
 * Parameters for creating WatchIntent.
 */
public abstract class WatchIntentParams implements Parcelable {

    public static final Companion Companion = new Companion();

    /**
     * Not final: the setter changes it in place, so every holder of the same params object sees
     * the change.
     */
    private boolean skipConfirmation;

    private boolean enforceClearStream;

    public WatchIntentParams() {
    }

    public final boolean getSkipConfirmation() {
        return skipConfirmation;
    }

    public final void setSkipConfirmation(boolean skipConfirmation) {
        this.skipConfirmation = skipConfirmation;
    }

    public final boolean getEnforceClearStream() {
        return enforceClearStream;
    }

    public final void setEnforceClearStream(boolean enforceClearStream) {
        this.enforceClearStream = enforceClearStream;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new adapter factory on each call; a params subclass left out of this chain is
         * not registered with it.
         */
        public final RuntimeTypeAdapterFactory<WatchIntentParams> typeAdapter() {
            return RuntimeTypeAdapterFactory.of(WatchIntentParams.class)
                    .registerSubtype(LiveWatchIntentParams.class)
                    .registerSubtype(RecordingWatchIntentParams.class)
                    .registerSubtype(RecallWatchIntentParams.class)
                    .registerSubtype(AvodWatchIntentParams.class)
                    .registerSubtype(TrailerTvodWatchIntentParams.class)
                    .registerSubtype(FilmTvodWatchIntentParams.class)
                    .registerSubtype(TimeshiftWatchIntentParams.class);
        }
    }

}
