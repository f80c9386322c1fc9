/*
 * Declares the playback entry points the presenter calls for each content type. Those are
 * timeshift, Avod video, recording, program, live channel, Tvod trailer and Tvod film, plus a
 * reset. A nested helper fills in defaulted flags before delegating. Callers either pass every
 * argument directly, as onReadyChanged does with fromWatchIntent true, or go through a
 * DefaultImpls helper with a bit mask naming which flags to force to false. Each helper maps bit 1
 * << n to the n-th zero-based parameter of the matching interface method. Every helper throws on a
 * non-null last argument instead of delegating.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.util.Tracking;

/**
 * Implementations reach the presenter through setNavigator, and the presenter skips every call
 * while none is set.
 */
public interface PlaybackNavigator {

    /**
     * When stored watch intent params are replayed, timeShiftRegisteredTime receives
     * getTimeshiftRegisteredAtTimeInSecs and fromWatchIntent is true; the presenter's
     * startChannelWatch reaches it with fromWatchIntent false.
     */
    void playTimeshift(
            String cid,
            Tracking.TrackingObject screen,
            long startPositionInMs,
            int timeShiftRegisteredTime,
            boolean playWhenReady,
            boolean fromWatchIntent);

    void playAvod(
            AvodVideo avodVideo,
            Tracking.TrackingObject screen,
            long startPosition,
            boolean playWhenReady,
            boolean fromWatchIntent);

    void playRecording(
            RecordingInfo recordingInfo,
            Tracking.TrackingObject screen,
            long startPosition,
            boolean playWhenReady,
            boolean fromWatchIntent);

    /**
     * This is the only method taking both isPreview and skipConfirmation; on replay the presenter
     * passes its own isPreview here while playWhenReady comes from the stored params.
     */
    void playProgram(
            ProgramInfo programInfo,
            Tracking.TrackingObject screen,
            long startPosition,
            boolean playWhenReady,
            boolean isPreview,
            boolean skipConfirmation,
            boolean fromWatchIntent);


    /**
     * Takes no start position; on replay the presenter passes its isPreview argument as
     * playWhenReady, and showZapping calls it with playWhenReady false.
     */
    void playLive(
            String cid,
            Tracking.TrackingObject screen,
            boolean playWhenReady,
            boolean skipConfirmation,
            boolean fromWatchIntent);

    void playTrailerTvod(
            String tvodProvider,
            TvodFilm tvodFilm,
            Tracking.TrackingObject screen,
            long startPosition,
            boolean fromWatchIntent);

    void playFilmTvod(
            String tvodProvider,
            TvodFilmRental tvodFilmRental,
            Tracking.TrackingObject screen,
            long startPosition,
            boolean fromWatchIntent);

    /**
     * Called from the presenter's clearTimers after the timeshift edge timer has been cancelled.
     */
    void resetPlayback();

    /**
     * Default argument handling: a set bit in the mask means the matching argument falls back to false.
     */
    public static final class DefaultImpls {
        /**
         * Bit 32 is fromWatchIntent, the parameter at index 5 and the only one that can be
         * defaulted, so mask 32 from startChannelWatch forces that flag false and passes the rest
         * unchanged.
         */
        public static void playTimeshift$default(PlaybackNavigator navigator, String cid, Tracking.TrackingObject screen, long startPositionInMs, int timeShiftRegisteredTime, boolean playWhenReady, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            // A non-null marker throws UnsupportedOperationException before the navigator is
            // reached; every caller in the presenter passes null.
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTimeshiftWatchIntent");
            } else {
                if((defaultsMask & 32) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playTimeshift(cid, screen, startPositionInMs, timeShiftRegisteredTime, playWhenReady, fromWatchIntent);
            }
        }

        /**
         * Bits 8 and 16 cover skipConfirmation (index 3) and fromWatchIntent (index 4); mask 24 =
         * 8 + 16, sent by startChannel and showZapping, forces both to false whatever values were
         * passed.
         */
        public static void playLive$default(PlaybackNavigator navigator, String cid, Tracking.TrackingObject screen, boolean playWhenReady, boolean skipConfirmation, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLiveWatchIntentParams");
            } else {
                if((defaultsMask & 8) != 0) {
                    skipConfirmation = false;
                }

                if((defaultsMask & 16) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playLive(cid, screen, playWhenReady, skipConfirmation, fromWatchIntent);
            }
        }

        /**
         * Bits 32 and 64 cover skipConfirmation (index 5) and fromWatchIntent (index 6);
         * startProgram sends 96 = 32 + 64, so both reach playProgram as false while isPreview and
         * playWhenReady pass through.
         */
        public static void playProgram$default(PlaybackNavigator navigator, ProgramInfo programInfo, Tracking.TrackingObject screen, long startPosition, boolean playWhenReady, boolean isPreview, boolean skipConfirmation, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRecallWatchIntent");
            } else {
                if((defaultsMask & 32) != 0) {
                    skipConfirmation = false;
                }

                if((defaultsMask & 64) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playProgram(programInfo, screen, startPosition, playWhenReady, isPreview, skipConfirmation, fromWatchIntent);
            }
        }

        /**
         * Bit 16 is fromWatchIntent at index 4, after recordingInfo, screen, startPosition and
         * playWhenReady.
         */
        public static void playRecording$default(PlaybackNavigator navigator, RecordingInfo recordingInfo, Tracking.TrackingObject screen, long startPosition, boolean playWhenReady, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRecordingWatchIntent");
            } else {
                if((defaultsMask & 16) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playRecording(recordingInfo, screen, startPosition, playWhenReady, fromWatchIntent);
            }
        }

        /**
         * Same layout as the recording helper: bit 16 forces fromWatchIntent, the fifth parameter,
         * to false.
         */
        public static void playAvod$default(PlaybackNavigator navigator, AvodVideo avodVideo, Tracking.TrackingObject screen, long startPosition, boolean playWhenReady, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAvodWatchIntent");
            } else {
                if((defaultsMask & 16) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playAvod(avodVideo, screen, startPosition, playWhenReady, fromWatchIntent);
            }
        }

        /**
         * Bit 16 again lands on fromWatchIntent because tvodProvider, tvodFilmRental, screen and
         * startPosition fill indices 0 to 3.
         */
        public static void playFilmTvod$default(PlaybackNavigator navigator, String tvodProvider, TvodFilmRental tvodFilmRental, Tracking.TrackingObject screen, long startPosition, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFilmTvodWatchIntent");
            } else {
                if((defaultsMask & 16) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playFilmTvod(tvodProvider, tvodFilmRental, screen, startPosition, fromWatchIntent);
            }
        }

        /**
         * Mirrors the film helper with a TvodFilm in place of the rental; bit 16 forces
         * fromWatchIntent to false.
         */
        public static void playTrailerTvod$default(PlaybackNavigator navigator, String tvodProvider, TvodFilm film, Tracking.TrackingObject screen, long startPosition, boolean fromWatchIntent, int defaultsMask, Object superCallMarker) {
            if(superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTrailerTvodWatchIntent");
            } else {
                if((defaultsMask & 16) != 0) {
                    fromWatchIntent = false;
                }

                navigator.playTrailerTvod(tvodProvider, film, screen, startPosition, fromWatchIntent);
            }
        }
    }
}
