/*
 * Drives the recording controls of one program. It loads the program's recording and channel on
 * background schedulers, builds a RecordingViewState from them plus what WatchManager is playing,
 * and pushes that state into whichever optional views and listeners have been set. setProgramInfo
 * starts both loads, and each result, each error and each playable change leads to updateViews,
 * which rebuilds the state and stores the option button state that later clicks dispatch on. A
 * click either shows a dialog for a deactivated state or starts a recording or playlist request,
 * whose outcome goes to abstract hooks implemented by subclasses. attachView registers with
 * WatchManager, and detachView unregisters, drops all view references and disposes pending
 * requests.
 */
package com.lanvonex.core.component.recording;

import android.annotation.SuppressLint;
import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.recording.RecordingViewState.RecordingOptionButtonState;
import com.lanvonex.core.component.recording.RecordingViewState.RecordingStatus;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.presenter.ViewHolder;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.service.response.StopSeriesRecordingResponse;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ProgramHelper;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class RecordingPresenter extends ViewHolder<RecordingPresenter.RecordingProgram> implements WatchManager.WatchListener {
    public static final String TAG = "i";
    private RecordingStatusView statusView;
    private RecordingButtonView buttonView;
    private RecordingEventListener iconView;
    private RecordingStateView expirationView;
    private RecordingLevelView levelView;
    private RecordingProgressView progressView;
    private RecordingVisibilityListener visibilityListener;
    private RecordingCountListener countListener;
    private RecordingAvailabilityListener availabilityListener;

    private final SeriesRecordingUseCase seriesRecordingApi;
    private final StopSeriesRecordingUseCase stopSeriesRecordingApi;
    private final RecordingInfoUseCase recordingApi;
    private final PlaylistDurationUseCase playlistApi;
    private final StringProvider stringProvider;
    private final ProgramHelper programHelper;
    private final AnalyticsTracker analyticsTracker;
    private final Toaster toaster;
    private final ColorFormatter colorFormatter;
    private final ChannelRepository channelRepository;

    private final RecordingDataSource recordingDataSource;
    private final DialogHelper dialogHelper;
    private final RecordingBottomSheetBuilder bottomSheetBuilder;
    private final SchedulerProvider schedulerProvider;
    private final ObserveOnScheduler mainScheduler;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final WatchManager watchManager;
    private final ZapiExceptionMapper zapiExceptionMapper;
    /**
     * Last option button state applied by updateButton; onRecordingButtonClicked switches on it,
     * so it stays null until a view state has been applied.
     */
    private RecordingOptionButtonState recordingButtonState;

    private ProgramBaseInfo programInfo;
    private Disposable recordingSubscription;
    private Disposable channelsSubscription;
    private ChannelData channelsDataSource;
    /**
     * First recording the data source returned for the current program id, or null when none was
     * found, the id was not positive or the lookup failed; the visibility, level and expiration
     * decisions read it through getLocalRecordingInfoOrNull.
     */
    private RecordingInfo recordingDataSource2;
    /**
     * Snapshot of recordingDataSource2 taken at the start of each updateViews; the success path of
     * removeFromPlaylist checks it before notifying the subclass.
     */
    private RecordingInfo recordingInfo;
    /**
     * Set only through setLocalRecordingInfo and passed unchanged to the bottom sheet builder.
     */
    private LocalRecordingInfo localRecordingInfo;

    public RecordingPresenter(RecordingDataSource recordingDataSource, SeriesRecordingUseCase seriesRecordingApi,
                              StopSeriesRecordingUseCase stopSeriesRecordingApi, RecordingInfoUseCase recordingApi,
                              PlaylistDurationUseCase playlistApi, StringProvider stringProvider, ProgramHelper programHelper,
                              AnalyticsTracker analyticsTracker, Toaster toaster, ColorFormatter colorFormatter,
                              ChannelRepository channelRepository, DialogHelper dialogHelper,
                              RecordingBottomSheetBuilder bottomSheetBuilder,
                              SchedulerProvider schedulerProvider,
                              ObserveOnScheduler mainScheduler, WatchManager watchManager,
                              ZapiExceptionMapper zapiExceptionMapper) {

        this.recordingDataSource = recordingDataSource;
        this.seriesRecordingApi = seriesRecordingApi;
        this.stopSeriesRecordingApi = stopSeriesRecordingApi;
        this.recordingApi = recordingApi;
        this.playlistApi = playlistApi;
        this.stringProvider = stringProvider;
        this.programHelper = programHelper;
        this.analyticsTracker = analyticsTracker;
        this.toaster = toaster;
        this.colorFormatter = colorFormatter;
        this.channelRepository = channelRepository;

        this.dialogHelper = dialogHelper;
        this.bottomSheetBuilder = bottomSheetBuilder;
        this.schedulerProvider = schedulerProvider;
        this.mainScheduler = mainScheduler;
        this.watchManager = watchManager;
        this.zapiExceptionMapper = zapiExceptionMapper;
    }

    @Override
    public void attachView(RecordingProgram view) {
        super.attachView(view);
        // Registering lets onPlayableChanged rebuild the state whenever playback switches, because
        // the button state depends on what is playing.
        watchManager.addListener(this);
    }

    @Override
    public void detachView() {
        // All view references are nulled so that late callbacks reaching updateViews build no
        // state; both load subscriptions are disposed, and CompositeDisposable.clear cancels the
        // one-off requests while leaving the container usable for a later attach.
        super.detachView();
        statusView = null;
        iconView = null;
        buttonView = null;
        expirationView = null;
        progressView = null;
        visibilityListener = null;
        countListener = null;
        availabilityListener = null;

        if (recordingSubscription != null) {
            recordingSubscription.dispose();
            recordingSubscription = null;
        }

        if (channelsSubscription != null) {
            channelsSubscription.dispose();
            channelsSubscription = null;
        }
        disposables.clear();

        watchManager.removeListener(this);
        levelView = null;
    }

    public void setProgramInfo(ProgramBaseInfo programInfo) {
        // The channel and recording loads run side by side; whichever finishes first triggers
        // updateViews with the other value still as before, and the second triggers it again.
        this.programInfo = programInfo;
        loadChannelData();
        loadRecordingData();
    }

    private void loadRecordingData() {

        // Disposing the earlier lookup keeps a slower result for a previous program from
        // overwriting the recording of the new one.
        if (recordingSubscription != null) {
            recordingSubscription.dispose();
        }

        // Without a positive program id no lookup is made; the loaded recording is cleared and the
        // views are refreshed.
        if (programInfo == null || programInfo.getProgramId() <= 0) {
            recordingDataSource2 = null;
            updateViews();
            return;
        }

        // The query runs on the provider's scheduler and its results arrive on the main scheduler,
        // where the views are changed.
        recordingSubscription = recordingDataSource.getRecordingsByProgramId(programInfo.getProgramId())
                .subscribeOn(schedulerProvider.getScheduler())
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleRecordings((List<RecordingInfo>) value);
                    }

                    public void handleRecordings(List<RecordingInfo> recordings) {
                        // Only the first element counts: a list of two recordings yields the
                        // first, and an empty list yields null, which hides the recording row.
                        recordingDataSource2 = recordings.isEmpty() ? null : recordings.get(0);
                        updateViews();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error(TAG, "recordingDataSource error", throwable);
                        // A failed lookup is treated like having no recording, so the views fall
                        // back to the no-recording state instead of keeping stale data.
                        recordingDataSource2 = null;
                        updateViews();
                    }
                });
    }

    private void loadChannelData() {
        final String cid = getChannelCid();
        // A blank cid returns before the old subscription is disposed, so the previously loaded
        // channel and its subscription stay in place.
        if (stringProvider.isBlank(cid)) {
            return;
        }

        if (channelsSubscription != null) {
            channelsSubscription.dispose();
        }

        // No subscribeOn is applied here; only delivery is moved to the main scheduler.
        channelsSubscription = channelRepository.getChannelByCid(cid)
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleChannel((ChannelData) value);
                    }

                    public void handleChannel(ChannelData channel) {
                        channelsDataSource = channel;
                        updateViews();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error(TAG, "channelsDataSource error", throwable);
                        channelsDataSource = null;
                        updateViews();
                    }
                });
    }

    public RecordingInfo getRecordingInfo() {
        return recordingInfo;
    }

    public void onRecordingButtonClicked(String teasertrackingLabel, String trackingReferenceLabel) {
        // -1 marks no disabled reason. For example, DEACTIVATED_REASON_PLAYING picks
        // recording_button_disabled_reason_playing and shows it in a dialog, while PLUS falls
        // through to performOptionAction and starts a recording. A Java switch on a null enum
        // throws NullPointerException, so this relies on updateButton having stored a state first.
        int disabledMessage = -1;
        switch (recordingButtonState) {
            case DEACTIVATED_REASON_LEGAL:
                disabledMessage = R.string.recording_button_disabled_info_message;
                break;
            case DEACTIVATED_REASON_PLAYING:
                disabledMessage = R.string.recording_button_disabled_reason_playing;
                break;
            case DEACTIVATED_REASON_TIMESHIFT:
                disabledMessage = R.string.recording_button_disabled_reason_timeshift;
                break;
        }
        if (disabledMessage != -1) {
            showMessage(disabledMessage);
        } else {
            performOptionAction(recordingButtonState, teasertrackingLabel, trackingReferenceLabel);
        }
    }

    /**
     * Overridable so subclasses can present the disabled-reason message differently; the default
     * is a dialog with a single OK button.
     */
    protected void showMessage(int res) {
        dialogHelper.showMessageWithPositive(res, R.string.ok);
    }

    /**
     * Returns the recording loaded by loadRecordingData, not the LocalRecordingInfo stored through
     * setLocalRecordingInfo.
     */
    public RecordingInfo getLocalRecordingInfoOrNull() {
        return recordingDataSource2;
    }

    protected LocalRecordingInfo getLocalRecordingInfo() {
        return localRecordingInfo;
    }

    protected void setLocalRecordingInfo(LocalRecordingInfo info) {
        localRecordingInfo = info;
    }

    protected void recordProgram(String teasertrackingLabel, String trackingReferenceLabel) {
        final Long programId = getProgramId();

        RecordingProgram view = getView();
        // Nothing is sent without an attached view or a program id, or when the helper disallows
        // recording.
        if (view == null || programId == null || !programHelper.isRecordingAllowed()) {
            return;
        }

        final Disposable subscription = recordingApi.execute(
                new RecordingInfoUseCase.Params(programId, programHelper.isRecordingAllowed(), teasertrackingLabel))
                .subscribeOn(schedulerProvider.getScheduler())
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleRecordingInfo((RecordingInfo) value);
                    }

                    // The returned recording is not stored; only onRecordingCreated is called,
                    // without checking that a view is still attached.
                    public void handleRecordingInfo(RecordingInfo recordingInfo) {
                        onRecordingCreated();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        // Error code 428 is reported as an already existing recording; every other
                        // failure goes to showRecordingError.
                        if (zapiExceptionMapper.fromThrowable(throwable).getErrorCode() == 428) {
                            showRecordingAlreadyExists();
                        } else {
                            showRecordingError();
                        }
                    }
                });

        // Adding the request to disposables lets detachView cancel it; requests are not keyed, so
        // repeated clicks start independent requests.
        disposables.add(subscription);
    }

    @SuppressLint("CheckResult")
    protected void removeFromPlaylist(final String teasertrackingLabel, String trackingReferenceLabel) {
        if (getView() == null) {
            return;
        }

        // Works on the recording loaded for the program; without one there is nothing to send and
        // the call returns.
        final RecordingInfo info = getLocalRecordingInfoOrNull();
        if (info == null) {
            return;
        }

        // The params take the recording id, then the reference label, then the teaser label.
        final Disposable subscription = playlistApi.execute(
                new PlaylistDurationUseCase.Params(info.getId(), trackingReferenceLabel, teasertrackingLabel))
                .subscribeOn(schedulerProvider.getScheduler())
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleResponse((PlaylistDurationResponse) value);
                    }

                    public void handleResponse(PlaylistDurationResponse response) {
                        // The response body is unused; the hook runs only while a view is attached
                        // and updateViews has stored a recording, and it is passed
                        // trackingReferenceLabel.
                        if (!hasView() || recordingInfo == null) {
                            return;
                        }
                        onTeaserPlaylistAdded(trackingReferenceLabel);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        // Failures produce no callback to the subclass.
                        hasView();
                    }
                });

        disposables.add(subscription);
    }

    /**
     * Hooks implemented by subclasses; each is called on the main scheduler from the request
     * callbacks in this class.
     */
    protected abstract void onTeaserPlaylistAdded(String teasertrackingLabel);

    protected abstract void showRecordingError();

    protected abstract void showRecordingAlreadyExists();

    protected abstract void onRecordingCreated();

    protected abstract void onStopSeriesRecordingError();

    protected abstract void onStopSeriesRecordingSuccess();

    /**
     * The view setters only store the reference; nothing is drawn into a newly set view until
     * updateViews runs again.
     */
    public void setIconView(RecordingEventListener iconView) {
        this.iconView = iconView;
    }

    public void setStatusView(RecordingStatusView statusView) {
        this.statusView = statusView;
    }

    public void setButtonView(RecordingButtonView buttonView) {
        this.buttonView = buttonView;
    }

    public void setExpirationView(RecordingStateView expirationView) {
        this.expirationView = expirationView;
    }

    public void setLevelView(RecordingLevelView levelView) {
        this.levelView = levelView;
    }

    public void setRecordingProgressView(RecordingProgressView progressView) {
        this.progressView = progressView;
    }

    /**
     * Each addListener overload keeps a single listener of its type, so adding another replaces
     * the previous one.
     */
    public void addListener(RecordingVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void addListener(RecordingCountListener listener) {
        this.countListener = listener;
    }

    public void addListener(RecordingAvailabilityListener listener) {
        this.availabilityListener = listener;
    }

    protected void performOptionAction(RecordingOptionButtonState optionsState, String teasertrackingLabel, String trackingReferenceLabel) {
        // Only PLUS starts a recording and only CHECKMARK sends the playlist request; stacked
        // states do nothing here, and the deactivated ones are handled earlier by
        // onRecordingButtonClicked.
        switch (optionsState) {
            case PLUS:
                recordProgram(teasertrackingLabel, trackingReferenceLabel);
                break;
            case CHECKMARK:
                removeFromPlaylist(teasertrackingLabel, trackingReferenceLabel);
                break;
            default:
                break;
        }
    }

    protected void applyViewState(RecordingViewState viewState) {
        // Every applied state passes through updateButton, which stores the button state that
        // clicks dispatch on, even when no button view is set.
        updateIcon(viewState.getStatus());
        updateStatus(viewState.getStatus());
        updateButton(viewState.getOptionButtonState());
        updateLevel();
        updateExpiration();
        // The recording row is shown while a recording of the program is loaded.
        if (visibilityListener != null) {
            visibilityListener.updateRecordingVisibility(getLocalRecordingInfoOrNull() != null ? View.VISIBLE : View.GONE);
        }
    }

    protected String getChannelCid() {
        // Reads through getProgramInfo, so a subclass overriding that getter also changes the cid
        // that loadChannelData looks up.
        ProgramBaseInfo programInfo = getProgramInfo();
        return programInfo == null ? null : programInfo.getCid();
    }

    protected ChannelData getChannel() {
        return channelsDataSource;
    }

    protected Long getProgramId() {
        final ProgramBaseInfo programInfo = getProgramInfo();
        return programInfo != null ? programInfo.getProgramId() : null;
    }

    protected String getProgramTitle() {
        final ProgramBaseInfo programInfo = getProgramInfo();
        // Without program info a placeholder string is returned instead of null, unlike the other
        // getters here.
        return programInfo != null ? programInfo.getTitle() : stringProvider.getString(R.string.program_info_not_available);
    }

    protected String getEpisodeTitle() {
        final ProgramBaseInfo programInfo = getProgramInfo();
        return programInfo != null ? programInfo.getEpisodeTitle() : null;
    }

    protected Integer getSeriesId() {
        final ProgramBaseInfo programInfo = getProgramInfo();
        return programInfo != null ? programInfo.getSeriesId() : null;
    }

    protected ProgramBaseInfo getProgramInfo() {
        return programInfo;
    }

    @SuppressLint("CheckResult")
    protected void recordSeries(boolean autoAddToPlaylist, String trackingReferenceLabel) {
        // Only a program id is required up front; the attached view is checked in the callbacks,
        // so the request is still sent without a view but its outcome is then ignored.
        final Long programId = getProgramId();
        if (programId == null) {
            return;
        }

        Disposable subscription = seriesRecordingApi.execute(
                new SeriesRecordingUseCase.Params.ByProgramId(programId, autoAddToPlaylist, trackingReferenceLabel))
                .subscribeOn(schedulerProvider.getScheduler())
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleResponse((RecordSeriesResult) value);
                    }

                    public void handleResponse(RecordSeriesResult ignored) {
                        if (!hasView()) {
                            return;
                        }
                        onRecordingCreatedSuccess();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        if (!hasView()) {
                            return;
                        }
                        ZapiException zapiException = zapiExceptionMapper.fromThrowable(throwable);
                        // 409 is a conflict whose error value num_to_record is parsed as an int
                        // and handed to the subclass, so "3" becomes 3; 428 means the recording
                        // already exists; any other code counts as a failure.
                        if (zapiException.getErrorCode() == 409) {
                            int numToRecord = Integer.parseInt(zapiException.getErrorValue("num_to_record"));
                            onSeriesRecordingConflict(numToRecord, trackingReferenceLabel);
                        } else if (zapiException.getErrorCode() == 428) {
                            onRecordingAlreadyExists();
                        } else {
                            onRecordingFailed();
                        }
                    }
                });
        disposables.add(subscription);
    }

    @SuppressLint("CheckResult")
    protected void stopSeriesRecording(int seriesId, String trackingReferenceLabel, String cid) {
        // No argument check is made; seriesId and cid are sent as given, and the outcome is
        // reported only while a view is attached.
        Disposable subscription = stopSeriesRecordingApi.execute(
                new StopSeriesRecordingUseCase.Params(seriesId, trackingReferenceLabel, cid))
                .subscribeOn(schedulerProvider.getScheduler())
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleResponse((StopSeriesRecordingResponse) value);
                    }

                    public void handleResponse(StopSeriesRecordingResponse response) {
                        if (!hasView()) {
                            return;
                        }
                        onStopSeriesRecordingSuccess();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        if (!hasView()) {
                            return;
                        }

                        onStopSeriesRecordingError();
                    }
                });
        disposables.add(subscription);
    }

    protected abstract void onSeriesRecordingConflict(int numToRecord, String trackingReferenceLabel);

    protected abstract void onRecordingAlreadyExists();

    protected abstract void onRecordingFailed();

    protected abstract void onRecordingCreatedSuccess();

    protected void updateViews() {
        // recordingInfo is refreshed even when no view is set, so removeFromPlaylist sees the
        // latest loaded recording.
        recordingInfo = getLocalRecordingInfoOrNull();
        // The state is built only when at least one of these views or the visibility listener is
        // set; the count and availability listeners are not part of this check.
        if (iconView != null || statusView != null || buttonView != null || expirationView != null || levelView != null || progressView != null || visibilityListener != null) {
            // The builder gets the program, the loaded channel, both recording values and two
            // playback flags: whether the main or preview playable is this recording, and whether
            // either is a timeshift stream.
            RecordingViewState viewState = bottomSheetBuilder.createBottomSheetForProgram(programInfo, getChannel(), getLocalRecordingInfoOrNull(), getLocalRecordingInfo(), isRecordingSeries(), isRecordingOngoing());
            applyViewState(viewState);
        }
    }

    private boolean isRecordingSeries() {
        // True when the main or the preview playable is a RecordingPlayable whose recording id
        // equals that of the loaded recording; with no loaded recording both checks return false.
        return isPlayingCurrentRecording(watchManager.getPlayable()) || isPlayingCurrentRecording(watchManager.getPreviewPlayable());
    }

    private boolean isPlayingCurrentRecording(BaseStream baseStream) {
        if (getLocalRecordingInfoOrNull() == null) {
            return false;
        }

        RecordingInfo recordingInfo = baseStream instanceof RecordingPlayable ? ((RecordingPlayable) baseStream).getRecordingInfo() : null;
        return recordingInfo != null && recordingInfo.getId() == getLocalRecordingInfoOrNull().getId();
    }

    private boolean isRecordingOngoing() {
        return isPlayingTimeshift(watchManager.getPlayable()) || isPlayingTimeshift(watchManager.getPreviewPlayable());
    }

    private boolean isPlayingTimeshift(BaseStream baseStream) {
        RecordingProgram view = getView();
        // Requires program info and an attached view; after that any TimeshiftPlayable counts,
        // whatever program it plays.
        if (getProgramInfo() == null || view == null) {
            return false;
        }
        return baseStream != null && baseStream instanceof TimeshiftPlayable;
    }

    private void updateStatus(RecordingStatus recordingStatus) {
        if (!hasView() || recordingStatus == null || statusView == null) {
            return;
        }

        // 8 and 0 are the values of View.GONE and View.VISIBLE: NONE hides the status, and any
        // other status shows its text resource.
        if (recordingStatus == RecordingStatus.NONE) {
            statusView.setRecordingStatusVisibility(8);
        } else {
            statusView.setRecordingStatusText(recordingStatus.getTextRes());
            statusView.setRecordingStatusVisibility(0);
        }
    }

    private void updateLevel() {
        if (levelView == null) return;
        final RecordingInfo recordingDetails = getLocalRecordingInfoOrNull();
        // Only an SD recording shows its level, wrapped in parentheses: "sd" becomes "(sd)" and,
        // since case is ignored, "SD" becomes "(SD)"; any other level hides the view.
        if (recordingDetails == null) {
            levelView.setVisibility(View.GONE);
            return;
        }
        String level = recordingDetails.getLevel();
        if (!level.equalsIgnoreCase("sd")) {
            levelView.setVisibility(View.GONE);
            return;
        }
        level = "(" + level + ")";
        levelView.setText(level);
        levelView.setVisibility(View.VISIBLE);
    }

    private void updateIcon(RecordingStatus recordingStatus) {
        // The progress view and the icon view are updated independently from the same status; null
        // and NONE both hide the icon, and otherwise the icon resource is set before the view is
        // made visible.
        if (progressView != null) {
            boolean none = recordingStatus == null || recordingStatus == RecordingStatus.NONE;
            if (!none) progressView.setRecordingIconText(recordingStatus.getIconRes());
            progressView.setRecordingIconVisibility(none ? View.GONE : View.VISIBLE);
        }
        if (iconView == null) {
            return;
        }

        if (recordingStatus == null || recordingStatus == RecordingStatus.NONE) {
            iconView.setRecordingStatusVisibility(8);
        } else {
            iconView.setRecordingStatusText(recordingStatus.getIconRes());
            iconView.setRecordingStatusVisibility(0);
        }

    }

    private void updateButton(RecordingOptionButtonState buttonState) {
        // Stored before the null check on buttonView so clicks still dispatch on the current state
        // when no button view is set.
        this.recordingButtonState = buttonState;

        if (buttonView == null) return;

        if (buttonState == null || buttonState == RecordingOptionButtonState.NONE) {
            buttonView.setRecordingButtonVisibility(View.GONE);
        } else {
            buttonView.setRecordingButtonVisibility(View.VISIBLE);
            buttonView.setRecordingButtonIconFont(buttonState.getIconRes());

            // The three deactivated states are drawn in nuance70, all others in nuance100.
            if (buttonState == RecordingOptionButtonState.DEACTIVATED_REASON_LEGAL || buttonState == RecordingOptionButtonState.DEACTIVATED_REASON_PLAYING || buttonState == RecordingOptionButtonState.DEACTIVATED_REASON_TIMESHIFT) {
                buttonView.setRecordingButtonColor(colorFormatter.getColor(R.color.nuance70));
            } else {
                buttonView.setRecordingButtonColor(colorFormatter.getColor(R.color.nuance100));
            }

            // PLUS, PLUS_STACKED and the legal and timeshift deactivations read add_to_playlist;
            // CHECKMARK and the playing deactivation read playlist_remove; CHECKMARK_STACKED reads
            // recording_options; any other state keeps the previous text.
            if (buttonState == RecordingOptionButtonState.PLUS || buttonState == RecordingOptionButtonState.PLUS_STACKED || buttonState == RecordingOptionButtonState.DEACTIVATED_REASON_LEGAL || buttonState == RecordingOptionButtonState.DEACTIVATED_REASON_TIMESHIFT) {
                setButtonText(R.string.add_to_playlist);
            } else if (buttonState == RecordingOptionButtonState.CHECKMARK || buttonState == RecordingOptionButtonState.DEACTIVATED_REASON_PLAYING) {
                setButtonText(R.string.playlist_remove);
            } else if (buttonState == RecordingOptionButtonState.CHECKMARK_STACKED) {
                setButtonText(R.string.recording_options);
            }
        }
    }

    /**
     * Overridable text hook; it uses buttonView directly, which updateButton has already checked
     * for null.
     */
    protected void setButtonText(int textRes) {
        buttonView.setRecordingButtonText(textRes);
    }

    private void updateExpiration() {
        if (expirationView == null) return;

        // Both setters first receive 8, the value of View.GONE, so every early return below leaves
        // them at that value; View.VISIBLE is passed only after a text has been set.
        expirationView.setColor(8);
        expirationView.setCount(8);

        RecordingInfo info = getLocalRecordingInfoOrNull();
        if (info == null) {
            return;
        }

        final String expiration = info.getExpiration();
        if (stringProvider.isBlank(expiration)) {
            return;
        }

        // The expiration string must match this pattern, including the literal T and trailing Z,
        // or parsing throws.
        final DateTime expirationDate = DateTime.parse(expiration, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));

        final Duration duration = new Duration(org.joda.time.Instant.now(), expirationDate);
        // getStandardDays and getStandardHours truncate toward zero: 30 hours ahead gives 1 day
        // and 30 hours, so the hours text shows 30; 5 days ahead gives 120 hours, which is over
        // 48, so the days text shows 5.
        int durationInDays = (int) duration.getStandardDays();

        // compact views only show expirations within the next week
        if (expirationView.isEnabled() && durationInDays > 7) {
            return;
        }

        int durationInHours = (int) duration.getStandardHours();

        String expirationText;
        // A past expiration gives negative durations, so it is checked first and shown as expired;
        // refresh is called only in this case.
        if (expirationDate.isBeforeNow()) {
            expirationText = stringProvider.getString(R.string.recording_expired);
            expirationView.setText(expirationText);
            expirationView.refresh();
        } else if (durationInHours <= 48) {
            expirationText = stringProvider.getPluralString(R.plurals.recording_expiration_hours, durationInHours, durationInHours);
            expirationView.setText(expirationText);
        } else {
            expirationText = stringProvider.getPluralString(R.plurals.recording_expiration_days, durationInDays, durationInDays);
            expirationView.setText(expirationText);
        }
        expirationView.setCount(View.VISIBLE);
        expirationView.setColor(View.VISIBLE);
    }

    @Override
    public void onPlayableChanged() {
        // A playback switch changes the playing-recording and timeshift flags, so the whole view
        // state is rebuilt.
        updateViews();
    }

    @Override
    public void onPreviewChanged(boolean started) {

    }

    /**
     * Type argument for ViewHolder; it declares no members, so the presenter only checks whether a
     * view is attached and never calls into it.
     */
    public interface RecordingProgram {
    }
}
