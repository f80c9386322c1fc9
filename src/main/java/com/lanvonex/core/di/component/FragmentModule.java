/*
 * Wraps one Fragment and derives fragment-scoped values from it: the fragment cast to
 * BaseFragment, its FragmentManager, its child FragmentManager, its LoaderManager, and three
 * ShowSearchRepository builders. The factories in this package call these package-private methods.
 * Each method reads the fragment at call time and caches nothing.
 */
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
import com.lanvonex.core.search.datasource.shows.ShowSearchRepository;
import com.lanvonex.core.service.ZapiClient;

public class FragmentModule {
    /**
     * Set once in the constructor and never null-checked; a null here makes the manager getters
     * throw NullPointerException, while getHostActivity returns null.
     */
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the wrapped fragment itself, not an Activity, and the cast throws ClassCastException
     * unless the fragment is a BaseFragment.
     */
    BaseFragment getHostActivity() {
        return (BaseFragment) fragment;
    }

    FragmentManager getFragmentManager() {
        return fragment.getFragmentManager();
    }

    FragmentManager getChildFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    /**
     * Reads the fragment's LoaderManager on each call; LoaderManagerFactory wraps the result in a
     * null check.
     */
    LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }

    /**
     * The three search sources differ only in the time code passed (SearchResponse: "l" past, "e"
     * present, "g" future). ShowSearchRepository reads only the service, the session prefs and the
     * channels; the other parameters are not used.
     */
    ShowSearchRepository createEpgPresenter(ZapiClient service, PowerDetailsRepository guideConfig, ChannelRepository channelProvider, SessionPrefs contextProvider, RecordingBottomSheetBuilder bottomSheetBuilder, RecordingDataSource recordingDataSource) {
        return new ShowSearchRepository(
                service,
                "l",
                contextProvider,
                channelProvider);
    }

    /**
     * Passes the code "e". ShowSearchRepository takes its arguments in the order service, code,
     * session prefs, channels, which differs from this method's parameter order.
     */
    ShowSearchRepository createListPresenter(ZapiClient service, PowerDetailsRepository guideConfig, ChannelRepository channelProvider, SessionPrefs contextProvider, RecordingBottomSheetBuilder bottomSheetBuilder, RecordingDataSource recordingDataSource) {
        return new ShowSearchRepository(
                service,
                "e",
                contextProvider,
                channelProvider);
    }

    /**
     * Passes the code "g", and like the other two builders it never returns null, because it
     * always uses new.
     */
    ShowSearchRepository createRecordingsPresenter(ZapiClient service, PowerDetailsRepository guideConfig, ChannelRepository channelProvider, SessionPrefs contextProvider, RecordingBottomSheetBuilder bottomSheetBuilder, RecordingDataSource recordingDataSource) {
        return new ShowSearchRepository(
                service,
                "g",
                contextProvider,
                channelProvider);
    }
}
