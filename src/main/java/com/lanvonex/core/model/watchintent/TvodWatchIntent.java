/*
 * Keeps provider, stream type and start position for TVOD subclasses and fixes the channel-related
 * answers: no pin copy, not zappable, not a preview and no channel id. Subclasses supply the
 * token, the start-position mapping, the audio track and the stream construction.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;


/**
 * Base for TVOD intents. It sends a watchVod request with the subclass's video token and lets the
 * subclass build the playable.
 */
public abstract class TvodWatchIntent extends WatchIntent {

    private final ZapiService2 zapiInterface;
    private final String tvodProvider;
    private final StreamType streamType;
    private final long startPosition;

    public TvodWatchIntent(ZapiService2 zapiInterface,
            String tvodProvider,
            StreamType streamType,
            boolean isCasting,
            Tracking.TrackingObject trackingObject,
            Tracking.TrackingObject trackingAction,
            long startPosition) {
        // This constructor takes trackingObject before trackingAction, but the base constructor
        // takes the action first, so the two are passed in swapped order.
        super(isCasting, trackingAction, trackingObject);

        this.zapiInterface = zapiInterface;
        this.tvodProvider = tvodProvider;
        this.streamType = streamType;
        this.startPosition = startPosition;
    }

    /**
     * Uses a start position of -1 when flagged in the mask.
     */
    public TvodWatchIntent(ZapiService2 zapiInterface,
            String tvodProvider,
            StreamType streamType,
            boolean isCasting,
            Tracking.TrackingObject trackingObject,
            Tracking.TrackingObject trackingAction,
            long startPosition,
            int defaultsMask) {
        // Only bit 0x40 is read. With it, any start position, e.g. 5000, becomes -1; without it
        // the value passes through.
        this(zapiInterface, tvodProvider, streamType, isCasting, trackingObject, trackingAction,
                (defaultsMask & 0x40) != 0 ? -1 : startPosition);
    }

    @Override
    public Single<BaseStream> execute() {
        // getVideoToken runs as soon as execute is called, before the Single is subscribed. The
        // two null arguments are sent as they are.
        return zapiInterface.watchVod(getVideoToken(),
                streamType.serialized,
                null,
                tvodProvider,
                null)
                .map(it -> createPlayable(it));
    }

    public abstract BaseStream createPlayable(WatchResponse watchResponse);

    @Override
    public WatchIntent copyWithPin(String pin) {
        // Always null, since TVOD intents cannot be rebuilt with a pin; callers must handle the
        // missing copy.
        return null;
    }

    @Override
    public boolean isContentZappable() {
        return false;
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    /**
     * Lets subclasses map a position taken from the response to a start position; the no-argument
     * getStartPosition below returns the stored value.
     */
    public abstract long getStartPosition(long position);

    public abstract String getVideoToken();

    public abstract String getInitialAudioTrack();

    public final ZapiService2 getZapiInterface() {
        return zapiInterface;
    }

    public final String getTvodProvider() {
        return tvodProvider;
    }

    public final StreamType getStreamType() {
        return streamType;
    }

    protected final long getStartPosition() {
        return startPosition;
    }


}
