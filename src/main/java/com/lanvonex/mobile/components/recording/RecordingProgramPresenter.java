/*
 * Drives the recording controls for one program, adding to the shared RecordingPresenter local
 * recordings through LocalRecordingRepository, a bottom sheet of actions and a channel favorites
 * toggle. attachView loads the recording channel list into channels, and setProgramInfo looks up
 * any local recording for the program before refreshing the views. Each new view state republishes
 * the current RecordingInfo on recordingInfoObservable and rebuilds the sheet's action list.
 * Button taps and sheet selections both lead to recordProgram, removeFromPlaylist, the series
 * methods or setFavorite, which pick local or base-class behaviour and then close the sheet. The
 * subscriptions here run on the I/O scheduler, deliver on the main scheduler, and are disposed in
 * detachView.
 */
package com.lanvonex.mobile.components.recording;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.LocalRecorderStatusResponse;
import com.lanvonex.core.service.response.LocalRecordingResponse;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the bottom sheet's Listener so the sheet calls back into onActionSelected and
 * onInfoSelected.
 */
public class RecordingProgramPresenter extends RecordingPresenter implements ProgramBottomSheetDialogFragment.Listener {

    /**
     * Set through setRecordingsListener and cleared in detachView; whether it is null also decides
     * the flag passed into the sheet model in showBottomSheet.
     */
    private RecordingsListener recordingsListener;

    private final FragmentManager fragmentManager;
    private final StringProvider stringResolver;
    /**
     * Read only by canRecordLocally, together with the session held by sessionManager.
     */
    private ProgramHelper sessionSettings;
    private SessionPrefs sessionManager;
    private final ChannelRepository channelsDataSource;
    private final ProgramBottomSheetDialogFragment.Factory bottomSheetFactory;
    private final AnalyticsTracker tracker;
    private final Toaster messageDisplay;
    private final AccountProvider notifier;
    /**
     * Receives the whole rebuilt list of channel ids on each favorites change, not a single add or
     * remove.
     */
    private final ZapiService.ZapiServiceStarter favoritesService;
    private final LocalRecordingRepository recordingService;
    private final ZapiExceptionMapper errorParser;
    private final SchedulerProvider ioScheduler;
    private final ObserveOnScheduler uiScheduler;
    private final DialogHelper dialogPresenter;

    private io.reactivex.disposables.Disposable channelsDisposable;
    /**
     * Shared by the program lookup in setProgramInfo and by scheduleLocalRecording, so the later
     * of the two holds the handle that detachView disposes.
     */
    private io.reactivex.disposables.Disposable localRecordingDisposable;
    private io.reactivex.disposables.Disposable stopRecordingDisposable;

    /**
     * Starts empty, so until getRecordingChannels emits, a favorites change sends either just the
     * current channel id (add) or an empty list (remove).
     */
    private List<ChannelData> channels = new ArrayList<>();
    /**
     * Created lazily and set back to null by dismissBottomSheet, so the next showBottomSheet
     * builds a new sheet with the current actions.
     */
    private ProgramBottomSheetDialogFragment bottomSheet;
    private boolean favoritesEnabled;

    /**
     * A PublishSubject only reaches subscribers present when it emits; a null RecordingInfo is
     * sent as an absent Optional rather than skipped.
     */
    private io.reactivex.subjects.PublishSubject<com.google.common.base.Optional<RecordingInfo>> recordingInfoSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Handed to the sheet only when a new sheet is created in showBottomSheet.
     */
    private List<RecordingViewState.RecordingVariant> bottomSheetActions = new ArrayList<>();


    /**
     * Passes the shared dependencies to the base presenter and keeps its own references to those
     * this subclass calls directly.
     */
    public RecordingProgramPresenter(RecordingDataSource recordingDataSource,
                                     SeriesRecordingUseCase seriesRecordingUseCase,
                                     StopSeriesRecordingUseCase stopSeriesRecordingUseCase,
                                     RecordingInfoUseCase recordingInfoUseCase,
                                     PlaylistDurationUseCase playlistDurationUseCase,
                                     FragmentManager fragmentManager,
                                     StringProvider stringProvider,
                                     ProgramHelper sessionSettings,
                                     AnalyticsTracker tracker,
                                     Toaster messageDisplay,
                                     AccountProvider notifier,
                                     SessionPrefs sessionManager,
                                     ColorFormatter colorFormatter,
                                     ChannelRepository channelRepository,
                                     DialogHelper dialogPresenter,
                                     ProgramBottomSheetDialogFragment.Factory bottomSheetFactory,
                                     ZapiService.ZapiServiceStarter favoritesService,
                                     LocalRecordingRepository recordingService,
                                     RecordingBottomSheetBuilder recordingBottomSheetBuilder,
                                     SchedulerProvider ioScheduler,
                                     ObserveOnScheduler uiScheduler,
                                     WatchManager watchManager,
                                     ZapiExceptionMapper errorParser) {
        super(recordingDataSource, seriesRecordingUseCase, stopSeriesRecordingUseCase, recordingInfoUseCase, playlistDurationUseCase, stringProvider,
                sessionSettings, tracker, messageDisplay, colorFormatter, channelRepository, dialogPresenter, recordingBottomSheetBuilder, ioScheduler, uiScheduler, watchManager, errorParser);
        this.fragmentManager = fragmentManager;
        this.stringResolver = stringProvider;
        this.sessionSettings = sessionSettings;
        this.sessionManager = sessionManager;
        this.channelsDataSource = channelRepository;
        this.bottomSheetFactory = bottomSheetFactory;
        this.tracker = tracker;
        this.messageDisplay = messageDisplay;
        this.notifier = notifier;
        this.favoritesService = favoritesService;
        this.recordingService = recordingService;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.dialogPresenter = dialogPresenter;
        this.errorParser = errorParser;
    }

    @Override
    public void attachView(RecordingPresenter.RecordingProgram view) {
        super.attachView(view);

        // Disposing the previous subscription keeps repeated attachView calls from leaving several
        // streams writing to channels.
        if (channelsDisposable != null) {
            channelsDisposable.dispose();
        }
        // Each emitted list replaces channels outright; an error is only logged and leaves the
        // previous list in place.
        channelsDisposable = channelsDataSource.getRecordingChannels()
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(uiScheduler.getMainScheduler())
                .subscribe(new io.reactivex.functions.Consumer<List<ChannelData>>() {
                    @Override
                    public void accept(List<ChannelData> value) throws Exception {
                        a(value);
                    }

                    public void a(List<ChannelData> channels) {
                        RecordingProgramPresenter.this.channels = channels;
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) throws Exception {
                        a(value);
                    }

                    public void a(Throwable throwable) {
                        Logger.error(RecordingPresenter.TAG, "channelsDataSource error", throwable);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        recordingsListener = null;
        if (channelsDisposable != null) {
            channelsDisposable.dispose();
            channelsDisposable = null;
        }
        if (localRecordingDisposable != null) {
            localRecordingDisposable.dispose();
            localRecordingDisposable = null;
        }
        if (stopRecordingDisposable != null) {
            stopRecordingDisposable.dispose();
            stopRecordingDisposable = null;
        }
    }

    @Override
    public void setProgramInfo(ProgramBaseInfo bundle) {
        super.setProgramInfo(bundle);

        // When local recording is not allowed for this session, no lookup is made and the views
        // are not refreshed here.
        if (!canRecordLocally()) {
            return;
        }

        // The old lookup is disposed before the id check so a result for a previous program cannot
        // arrive after the program changes, even when the new one has no id.
        if (localRecordingDisposable != null) {
            localRecordingDisposable.dispose();
        }

        if (getProgramId() == null) {
            return;
        }

        localRecordingDisposable = recordingService.getRecordingsForProgram(getProgramId(), false)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(uiScheduler.getMainScheduler())
                .subscribe(new io.reactivex.functions.Consumer<List<LocalRecordingInfo>>() {
                    @Override
                    public void accept(List<LocalRecordingInfo> value) throws Exception {
                        a(value);
                    }

                    public void a(List<LocalRecordingInfo> value) throws Exception {
                        // Only the first local recording found is used; an empty list clears the
                        // local recording info, which is what later switches removeFromPlaylist
                        // back to the base-class path.
                        setLocalRecordingInfo(!value.isEmpty() ? value.get(0) : null);
                        updateViews();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) throws Exception {
                        a(value);
                    }

                    // A failed lookup is handled like having no local recording, so the views
                    // still refresh instead of keeping stale state.
                    public void a(Throwable throwable) {
                        Logger.error(RecordingPresenter.TAG, "Problem loading local recording for program", throwable);
                        setLocalRecordingInfo((LocalRecordingInfo) null);
                        updateViews();
                    }
                });
    }

    public void setRecordingsListener(RecordingsListener recordingsListener) {
        this.recordingsListener = recordingsListener;
    }

    public void setFavoritesEnabled(boolean enabled) {
        this.favoritesEnabled = enabled;
    }

    /*
     * View management
     */

    @Override
    protected void applyViewState(RecordingViewState state) {
        super.applyViewState(state);
        // Emits on every view state, even when the recording info has not changed.
        recordingInfoSubject.onNext(com.google.common.base.Optional.fromNullable(getRecordingInfo()));
        // The favorites entry is inserted into the list returned by state.getVariants() itself,
        // not into a copy.
        setBottomSheetActions(state.getVariants());
    }

    @Override
    protected void performOptionAction(RecordingViewState.RecordingOptionButtonState recordingOptionButtonState, String programTitle, String seriesName) {
        // Stacked states have several possible actions and open the sheet; a plain CHECKMARK
        // removes the recording and a plain PLUS records directly.
        switch (recordingOptionButtonState) {
            case PLUS_STACKED:
            case CHECKMARK_STACKED:
                showBottomSheet(programTitle, seriesName);
                break;
            case CHECKMARK:
                removeFromPlaylist(programTitle, seriesName);
                break;
            case PLUS:
                recordProgram(programTitle, seriesName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionSelected(RecordingViewState.RecordingVariant recordingVariant, String programTitle, String seriesName) {
        // The disabled variants only explain, through a message, why the action is unavailable;
        // nothing is recorded or cancelled for them.
        switch (recordingVariant) {
            case RECORD_PROGRAM_DISABLED_REASON_LEGAL:
                showMessage(R.string.recording_button_disabled_info_message);
                break;
            case RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT:
                showMessage(R.string.recording_button_disabled_reason_timeshift);
                break;
            case RECORD_EPISODE:
            case RECORD_PROGRAM:
                recordProgram(programTitle, seriesName);
                break;
            case CANCEL_RECORDING_DISABLED_REASON_PLAYING:
                showMessage(R.string.recording_button_disabled_reason_playing);
                break;
            case CANCEL_EPISODE:
            case CANCEL_RECORDING:
                removeFromPlaylist(programTitle, seriesName);
                break;
            case RECORD_SERIES:
                recordSeries(programTitle);
                break;
            case ADD_TO_FAVORITES:
                setFavorite(true);
                break;
            case REMOVE_FROM_FAVORITES:
                setFavorite(false);
                break;
            case CANCEL_SERIES:
                cancelSeries(programTitle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void recordProgram(String seriesName, String programTitle) {
        // Without a program id nothing is scheduled and the sheet is left open.
        Long programId = getProgramId();
        if (programId == null) {
            return;
        }

        // When local recording is allowed it is used instead of the base-class recording path,
        // never both.
        if (canRecordLocally()) {
            scheduleLocalRecording(programId);
        } else {
            super.recordProgram(seriesName, programTitle);
        }

        dismissBottomSheet();
    }

    /**
     * Both the session and the current program must allow series recording; a missing session or
     * program gives false.
     */
    private boolean canRecordSeries() {
        SessionInfo session = sessionManager.getSession();
        ProgramBaseInfo program = getProgramInfo();
        return session != null && session.isSeriesRecordingEligible() && program != null && program.isSeriesRecordingEligible();
    }

    public void trackScreen(String screenName, String teaserCid) {
        tracker.trackScreen(new Tracking.TrackingObject(screenName), teaserCid);
    }

    /**
     * Needs a session marked eligible for local recording and ProgramHelper allowing it; a null
     * session gives false.
     */
    private boolean canRecordLocally() {
        SessionInfo session = sessionManager.getSession();
        return session != null && session.isLocalRecordingEligible() && sessionSettings.isLocalRecordingAllowed();
    }

    @Override
    protected void removeFromPlaylist(String programTitle, String seriesName) {
        // A known local recording is stopped on the device recorder instead of being removed
        // through the base class; the unset event is tracked only on this path.
        if (getLocalRecordingInfo() != null) {
            tracker.trackEvent(null, null, Tracking.Category.recordingsCategory, Tracking.ActionEvent.unsetAction, programTitle);
            stopLocalRecording();
        } else {
            super.removeFromPlaylist(programTitle, seriesName);
        }

        dismissBottomSheet();
    }

    /**
     * Success and failure only show a message; the stored local recording info is not changed
     * here.
     */
    private void stopLocalRecording() {
        tracker.trackEvent(null, null, Tracking.Category.removeCategory, Tracking.ActionEvent.pvrAction,
                Tracking.Screen.programInfoScreen.getName());
        // Callers must make sure getLocalRecordingInfo() is non-null, as cancelRecording does. The
        // disposable is cleared in detachView.
        stopRecordingDisposable = recordingService.stopLocalRecording(getLocalRecordingInfo().getRecordingId())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(uiScheduler.getMainScheduler())
                .subscribe(new io.reactivex.functions.Consumer<LocalRecorderStatusResponse>() {
                    @Override
                    public void accept(LocalRecorderStatusResponse value) throws Exception {
                        a(value);
                    }

                    public void a(LocalRecorderStatusResponse statusResponse) {
                        messageDisplay.showResource(R.string.local_recordings_stop_recording);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) throws Exception {
                        a(value);
                    }

                    public void a(Throwable throwable) throws Exception {
                        messageDisplay.showResource(R.string.local_recordings_stop_recording_failed);
                    }
                });
    }

    /**
     * When series recording is not allowed or there is no program id, nothing happens and the
     * sheet stays open.
     */
    public void recordSeries(String programTitle) {
        Long programId = getProgramId();
        if (canRecordSeries() && programId != null) {
            recordSeries(false, programTitle);
            dismissBottomSheet();
            return;
        }
    }

    public void cancelSeries(String programTitle) {
        // Stopping a series needs the series id and the channel cid as well as series eligibility;
        // if any is missing the call does nothing.
        Integer seriesId = getSeriesId();
        String channelId = getChannelCid();
        if (canRecordSeries() && seriesId != null && channelId != null) {
            stopSeriesRecording(seriesId.intValue(), channelId, programTitle);
            dismissBottomSheet();
        }
    }

    @Override
    public void onInfoSelected() {
        // With no listener set, choosing info in the sheet has no effect.
        if (recordingsListener != null) {
            recordingsListener.onInfoSelected();
        }
    }

    /*
     * Bottom Sheet navigation
     */

    public void showBottomSheet(String seriesName, String programTitle) {
        // An existing sheet is reused, and if it is already added to the fragment manager the call
        // returns so the same fragment is not shown twice; a sheet closed without
        // dismissBottomSheet keeps the actions it was created with.
        if (bottomSheet == null) {
            bottomSheet = bottomSheetFactory.newInstance(bottomSheetActions);
            bottomSheet.setListener(this);
        } else {
            if (bottomSheet.isAdded()) {
                return;
            }
        }

        ChannelData channel = getChannel();
        // With no channel known, the sheet model gets a null logo.
        String logo = channel != null ? channel.getLogoUrl(LogoBackColor.WHITE, ChannelData.DIMEN_84_48, false) : null;
        // The fourth argument tells the sheet whether a listener exists to receive onInfoSelected.
        BaseProgramBottomSheet bottomSheetModel = new BaseProgramBottomSheet(getProgramTitle(), getEpisodeTitle(), logo, recordingsListener != null, seriesName, programTitle);
        bottomSheet.showProgram(fragmentManager, bottomSheetModel);
    }

    /*
     * Operation feedback
     */

    @Override
    protected void showRecordingError() {
        // These overrides turn base-class outcomes into user feedback; playlist_error is shared by
        // recording failures and series-stop failures.
        messageDisplay.showResource(R.string.playlist_error, 0);
    }

    @Override
    protected void showRecordingAlreadyExists() {
        messageDisplay.showResource(R.string.playlist_too_large, 1);
    }

    @Override
    protected void onRecordingCreated() {
        messageDisplay.showResource(R.string.added_to_playlist, 0);
    }

    @Override
    protected void onTeaserPlaylistAdded(String seriesName) {
        // Uses the recording info held at the time of the callback for the notification.
        notifier.showRecordingNotification(getRecordingInfo(), seriesName);
    }

    @Override
    protected void onStopSeriesRecordingError() {
        messageDisplay.showResource(R.string.playlist_error, 0);
    }

    @Override
    protected void onStopSeriesRecordingSuccess() {
        messageDisplay.showResource(R.string.series_recording_canceled, 0);
    }

    @Override
    protected void onRecordingFailed() {
        messageDisplay.showResource(R.string.playlist_error, 0);
    }

    @Override
    protected void onRecordingAlreadyExists() {
        messageDisplay.showResource(R.string.playlist_too_large, 0);
    }

    @Override
    protected void onRecordingCreatedSuccess() {
        messageDisplay.showResource(R.string.series_recording_activated, 0);
    }

    /**
     * Favorites
     */

    private void setFavorite(boolean isFavorite) {
        // Passing -1 lets updateFavorites keep the channel at the position it already has in the
        // list.
        updateFavorites(isFavorite, -1);
    }

    /**
     * Rebuilds the full id list from channels, takes the current channel out, then puts it back
     * when adding. Example with channels A, B, C and B current: removing sends A, C and offers an
     * undo with index 1; undo calls this with true and 1, which again collects A, B, C, removes B
     * and inserts it at 1, sending A, B, C. A channel not in the list is appended.
     */
    private void updateFavorites(boolean isFavorite, int currentIndex) {
        // Without an attached view nothing is sent and the sheet stays open.
        if (getView() == null) {
            return;
        }
        final List<String> favoritesIds = new ArrayList<>();
        String channelId = getChannelCid();
        int currentIndex2 = collectChannelNames(favoritesIds, channelId);
        ChannelData channel = getChannel();

        if (currentIndex2 != -1) {
            favoritesIds.remove(currentIndex2);
        }
        int newIndex = currentIndex == -1 ? currentIndex2 : currentIndex;
        // The range check keeps add(index, …) from throwing when the remembered index is past the
        // end of the list; such an index falls back to appending.
        if (isFavorite && newIndex != -1 && (newIndex >= 0 && newIndex <= favoritesIds.size())) {
            favoritesIds.add(newIndex, channelId);
        } else if (isFavorite) {
            favoritesIds.add(channelId);
        }

        favoritesService.startFavoritesUpdate(favoritesIds);
        dismissBottomSheet();

        // Undo is offered only on removal with a known channel, and it captures currentIndex2 so
        // the channel returns to its old position.
        if (!isFavorite && channel != null) {
            notifier.showUndoMessage(
                    stringResolver.getFormattedString(R.string.undo_favorites_removed, channel.getTitle()),
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            updateFavorites(true, currentIndex2);
                        }
                    });
        }
    }

    /**
     * Fills favoritesIds with every channel cid in order and returns the index of the last one
     * equal to channelId, or -1 when there is none or channelId is null.
     */
    private int collectChannelNames(List<String> favoritesIds, String channelId) {
        int channelIndex = -1;
        for (int i = 0, channelsLength = channels.size(); i < channelsLength; i++) {
            String thisChannelId = channels.get(i).getCid();
            if (channelId != null && channelId.equals(thisChannelId)) {
                channelIndex = i;
            }
            favoritesIds.add(thisChannelId);
        }
        return channelIndex;
    }

    private void setBottomSheetActions(List<RecordingViewState.RecordingVariant> actions) {
        ChannelData channel = getChannel();
        // The toggle needs both a known channel and favoritesEnabled, and shows remove or add
        // depending on the channel's current favorite flag.
        if (channel != null && favoritesEnabled) {
            RecordingViewState.RecordingVariant favorites = channel.isFavorite() ? RecordingViewState.RecordingVariant.REMOVE_FROM_FAVORITES : RecordingViewState.RecordingVariant.ADD_TO_FAVORITES;
            // Inserted at position 0 so the favorites toggle is the first entry in the sheet.
            actions.add(0, favorites);
        }
        this.bottomSheetActions = actions;
    }

    private void dismissBottomSheet() {
        if (bottomSheet == null) {
            return;
        }
        // The listener is cleared before dismissing so no late selection reaches this presenter,
        // and nulling the field makes the next showBottomSheet create a new sheet.
        bottomSheet.setListener(null);
        bottomSheet.dismissSheet();
        bottomSheet = null;
    }

    @Override
    protected void onSeriesRecordingConflict(int messageId, String channelName) {
        dialogPresenter.showAddRecordingsDialog(messageId, getProgramTitle(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button calls recordSeries again, with true as its first
                // argument; any other button leaves things as they are.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    recordSeries(true, channelName);
                }
            }
        });
    }

    /*
     * Local recordings
     */

    private void scheduleLocalRecording(Long programId) {
        // Replaces the handle held in localRecordingDisposable, so detachView disposes this
        // scheduling call rather than the earlier lookup.
        localRecordingDisposable = recordingService.addScheduledRecording(programId)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(uiScheduler.getMainScheduler())
                .subscribe(new io.reactivex.functions.Consumer<LocalRecordingResponse>() {
                    @Override
                    public void accept(LocalRecordingResponse value) throws Exception {
                        a(value);
                    }

                    public void a(LocalRecordingResponse response) {
                        messageDisplay.showResource(R.string.local_recordings_schedule_recording);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) throws Exception {
                        a(value);
                    }

                    public void a(Throwable throwable) {
                        // ZapiExceptionMapper supplies the error code; the two codes handled below
                        // get their own messages, and any other is appended to unknown_error, so a
                        // code of 500 shows it formatted with " (500)".
                        int code = errorParser.fromThrowable(throwable).getCode();
                        switch (code) {
                            case 620:
                                messageDisplay.showResource(R.string.local_recordings_error_too_many_concurrent);
                                break;

                            case 621:
                                messageDisplay.showResource(R.string.local_recordings_error_no_available_recorders);
                                break;

                            default:
                                messageDisplay.showText(stringResolver.getFormattedStringById(R.string.unknown_error, " (" + code + ")"));
                        }
                    }
                });
    }

    public io.reactivex.Observable<com.google.common.base.Optional<RecordingInfo>> recordingInfoObservable() {
        // Returns the subject itself typed as an Observable, so subscribers see only emissions
        // made after they subscribe.
        return recordingInfoSubject;
    }
}
