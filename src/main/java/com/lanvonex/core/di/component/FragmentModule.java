package com.lanvonex.core.di.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.search.result.factory.Presenter;
import com.lanvonex.core.service.ZapiClient;

/**
 * Per-fragment bindings. The fragment is held for the module's lifetime, and each getter reads its
 * current state when called.
 */
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Casts the stored fragment; if it is not a BaseFragment, this throws ClassCastException when
     * the binding is requested.
     */
    BaseFragment getHostActivity() {
        return (BaseFragment) fragment;
    }

    /**
     * Returns whatever the fragment reports at call time, which can differ before it is attached.
     */
    FragmentManager getFragmentManager() {
        return fragment.getFragmentManager();
    }

    FragmentManager getChildFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }

    /**
     * The three presenter factories differ only in the string passed. Note that the recording data
     * source comes before the session prefs in the Presenter constructor, unlike in this parameter
     * list.
     */
    Presenter createEpgPresenter(ZapiClient service, PowerDetailsRepository guideConfig, ChannelRepository channelProvider, SessionPrefs contextProvider, RecordingBottomSheetBuilder bottomSheetBuilder, RecordingDataSource recordingDataSource) {
        return new Presenter(
                service,
                guideConfig,
                channelProvider,
                recordingDataSource,
                contextProvider,
                "l",
                bottomSheetBuilder);
    }

    Presenter createListPresenter(ZapiClient service, PowerDetailsRepository guideConfig, ChannelRepository channelProvider, SessionPrefs contextProvider, RecordingBottomSheetBuilder bottomSheetBuilder, RecordingDataSource recordingDataSource) {
        return new Presenter(
                service,
                guideConfig,
                channelProvider,
                recordingDataSource,
                contextProvider,
                "e",
                bottomSheetBuilder);
    }

    Presenter createRecordingsPresenter(ZapiClient service, PowerDetailsRepository guideConfig, ChannelRepository channelProvider, SessionPrefs contextProvider, RecordingBottomSheetBuilder bottomSheetBuilder, RecordingDataSource recordingDataSource) {
        return new Presenter(
                service,
                guideConfig,
                channelProvider,
                recordingDataSource,
                contextProvider,
                "g",
                bottomSheetBuilder);
    }
}
