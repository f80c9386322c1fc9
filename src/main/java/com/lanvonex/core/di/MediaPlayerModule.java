/*
 * Holds the construction logic behind MediaPlayerFactory and PlayerViewFactoryFactory. One method
 * chooses an orientation controller from a boolean resource. The other builds a
 * MediaPlayerPresenter from its arguments, reducing SessionPrefs to its logo base URL.
 */
package com.lanvonex.core.di;

import android.content.Context;

import com.bbv.player.R;
import com.lanvonex.core.component.player.PlayerPresenter;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionContract;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlsState;
import com.lanvonex.mobile.sensor.NoOpOrientationController;
import com.lanvonex.mobile.sensor.OrientationController;
import com.lanvonex.mobile.sensor.SensorOrientationController;

import javax.inject.Provider;

public class MediaPlayerModule {
    /**
     * Reads R.bool.tablet_ui from the Context's resources on each call: true yields a
     * NoOpOrientationController and false a SensorOrientationController. For example, when the
     * resource resolves to false, the sensor-based controller is created with that same Context.
     */
    OrientationController createPlayerFactory(Context context) {
        if (context.getResources().getBoolean(R.bool.tablet_ui)) {
            return new NoOpOrientationController();
        }
        return new SensorOrientationController(context);
    }

    /**
     * The parameter names do not follow their types (sessionProvider is a BroadcastHelper and
     * streamProvider a Clock), so the arguments line up with the presenter constructor by
     * position. MediaPlayerFactory passes them in exactly this order.
     */
    MediaPlayerPresenter createMediaPlayer(PlayerControlsState playerView, BroadcastHelper sessionProvider,
            ProgramHelper preferences, Clock streamProvider,
            TimerFactory timeUtils, Provider<MediaTrackSelectionContract> bottomSheetProvider,
            PlayerPresenter playerStateProvider,
            StreamInfoViewStateFactory playerControlsProvider, ColorFormatter channelProvider, CastSessionState castProvider,
            EpgRepository2 programRepository, SchedulerProvider recordingProvider, ObserveOnScheduler watchlistProvider,
            SessionPrefs settingsProvider) {
        // getLogoBaseUrl is called once here, so the presenter receives the value current at
        // construction rather than the SessionPrefs object.
        return new MediaPlayerPresenter(playerView, sessionProvider, preferences, streamProvider,
                timeUtils, bottomSheetProvider, playerStateProvider, playerControlsProvider,
                channelProvider,
                castProvider,
                programRepository,
                recordingProvider,
                watchlistProvider,
                settingsProvider.getLogoBaseUrl());
    }
}
