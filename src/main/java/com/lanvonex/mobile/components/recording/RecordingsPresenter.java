/*
 * Keeps the playlist hint in step with the number of loaded recordings. onCreate registers with
 * the loader, starts a local load and asks the session service for a refresh. onStart re-applies
 * the hint from the current count, each change callback updates it from the new list size, and
 * onDestroy unregisters.
 */
package com.lanvonex.mobile.components.recording;

import android.os.Bundle;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.recording.PlaylistHintPresenter;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.loader.RecordingsLoader;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import java.util.List;
import java.util.Map;

public class RecordingsPresenter extends PlaylistHintPresenter<RecordingsPresenter.RecordingsView>
        implements RecordingsLoader.RecordingsObserver {

    private final RecordingListLoader recordingsRepository;
    private final SessionService hubService;

    public RecordingsPresenter(RecordingListLoader recordingsRepository,
                               StringProvider stringProvider,
                               SessionPrefs sessionPrefs,
                               AppPreferences appPreferences,
                               SessionService hubService) {
        super(sessionPrefs, appPreferences, stringProvider);
        this.recordingsRepository = recordingsRepository;
        this.hubService = hubService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is added before load() so the change produced by that load is delivered
        // here.
        recordingsRepository.addObserver(this);
        recordingsRepository.load();
        // Runs after the local load starts, so cached recordings can appear while the server
        // refresh is pending.
        hubService.refreshRecordingsNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With zero recordings the hint is left alone on start and is only updated once a change
        // callback arrives.
        if (recordingsRepository.getCount() > 0) {
            updateHint(recordingsRepository.getCount());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate, so this presenter receives callbacks only between
        // onCreate and onDestroy.
        recordingsRepository.removeObserver(this);
    }


    @Override
    public void onRecordingsChanged(List<RecordingInfo> recordings,
                                    Map<Long, RecordingInfo> added,
                                    Map<Long, RecordingInfo> removed) {
        // Only the full list's size is used; the added and removed maps are ignored, so a removal
        // that leaves the count at 3 gives the same hint as before.
        updateHint(recordings.size());
    }

    interface RecordingsView extends PlaylistHintPresenter.PlaylistHintView {
    }
}
