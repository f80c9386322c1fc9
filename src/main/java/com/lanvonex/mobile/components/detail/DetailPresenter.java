/*
 * Shows the detail screen for one item: either a program on a channel, with its recording state,
 * or an AvodVideo. onCreate first restores fields from the saved Bundle and then lets the view's
 * arguments override them. It then starts up to three asynchronous sources: show details from
 * programRepository, the recording lookup and the channel listing. Each source ends in updateUi,
 * which reads the recording controller's current info and pushes titles, images, progress, meta
 * text and the action button to the view through bindState. The presenter also stands in as the
 * recording controller's button, state and listener views, and as the image controller's listener,
 * forwarding their callbacks to the attached view. A watch click picks one watch path, validates
 * its params asynchronously and routes the result to the view.
 */
package com.lanvonex.mobile.components.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bbv.player.R;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.details.DetailPagerAdapter;
import com.lanvonex.core.component.recording.RecordingAvailabilityListener;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.component.recording.RecordingCountListener;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.recording.RecordingStateView;
import com.lanvonex.core.component.recording.RecordingVisibilityListener;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SessionPrefs.SessionListener;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.ChannelLoader.ChannelLoaderListener;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.ChannelUnavailableError;
import com.lanvonex.core.model.watchintent.HiQNeededError;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallIsNotAllowed;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.Successful;
import com.lanvonex.core.model.watchintent.ValidationResult;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.model.watchintent.WifiNeededError;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DateFormatter.DateStyle;
import com.lanvonex.core.util.PreviewTransitionNamer;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.components.recording.RecordingsListener;
import com.lanvonex.mobile.support.ImageControllerFactory;

import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Implementing every recording, channel, session and image listener role lets one object register
 * itself with each collaborator in attachView, onCreate, onStart and loadImage.
 */
class DetailPresenter extends LifecyclePresenter<DetailContract.DetailView> implements RecordingButtonView,
        RecordingStateView, RecordingPresenter.RecordingProgram, RecordingVisibilityListener,
        RecordingCountListener, RecordingAvailabilityListener, RecordingsListener, ChannelLoaderListener, SessionListener, ControllerListener {
    public static final String TAG = "c";
    private final RecordingProgramPresenter recordingController;
    private final RecordingListLoader recordingListLoader;
    private final SessionPrefs sessionPrefs;
    private final Context context;
    private final ProgramHelper programHelper;
    private final StringProvider resourceProvider;
    private final AnalyticsTracker tracker;
    private final DialogHelper dialogBuilder;
    private final PreviewTransitionNamer posterProvider;
    private final ChannelLoader channelListing;
    private final DetailPagerAdapter detailInfoView;
    private final ChannelData.Factory channelConverter;
    private final WatchIntentParamsValidator watchIntentValidator;
    private final ImageControllerFactory imageLoader;
    private final EpgRepository2 programRepository;
    private final SchedulerProvider ioScheduler;
    private final ObserveOnScheduler mainScheduler;
    private final WatchIntentParamsFactory watchIntentFactory;
    /**
     * Holds the recording-info subscription and every show-details load; disposed once in
     * onDestroy, after which RxJava's CompositeDisposable disposes anything added to it straight
     * away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set once a non-empty image URL has been handed to the view; from then on loadImages skips
     * every source, so the first source with a URL wins and later rebinds do not restart the image
     * request.
     */
    private boolean imageRequested = false;
    /**
     * Guards trackViewOnce so the screen is tracked at most once per presenter instance; it is not
     * written to the saved Bundle.
     */
    private boolean recordingTracked = false;
    /**
     * Starts at 1 but is overwritten by the saved state and by the arguments; Bundle.getInt yields
     * 0 when the key is absent. Value 1 enables the recall hint and the extended date line, and
     * value 0 skips image loading and hides the skeleton in onDetailsShown.
     */
    private int type = 1;
    private ProgramInfo programInfo;
    /**
     * Null means no show; the saved Bundle stores null as 0, and isValidShowId also treats -1 as
     * no show.
     */
    private Long showId;
    private String teaserCid;
    private String channelCid;
    private ChannelData channel;
    private AvodVideo avodVideo;
    private DateFormatter descriptionFormatter;

    /**
     * Only stores collaborators; no loading or registration happens until attachView and onCreate
     * run.
     */
    public DetailPresenter(RecordingProgramPresenter recordingController,
                    RecordingListLoader recordingListLoader,
                    SessionPrefs sessionPrefs, Context context, ProgramHelper programHelper,
                    StringProvider resourceProvider,
                    AnalyticsTracker tracker, DialogHelper dialogBuilder,
                    PreviewTransitionNamer posterProvider, ChannelLoader channelListing,
                    DetailPagerAdapter detailInfoView,
                    ChannelData.Factory channelConverter,
                    WatchIntentParamsValidator watchIntentValidator,
                    ImageControllerFactory imageLoader, EpgRepository2 programRepository,
                    SchedulerProvider ioScheduler, ObserveOnScheduler mainScheduler,
                    WatchIntentParamsFactory watchIntentFactory, DateFormatter descriptionFormatter) {
        this.recordingController = recordingController;
        this.recordingListLoader = recordingListLoader;
        this.sessionPrefs = sessionPrefs;
        this.context = context;
        this.programHelper = programHelper;
        this.resourceProvider = resourceProvider;
        this.tracker = tracker;
        this.dialogBuilder = dialogBuilder;
        this.posterProvider = posterProvider;
        this.channelListing = channelListing;
        this.detailInfoView = detailInfoView;
        this.channelConverter = channelConverter;
        this.watchIntentValidator = watchIntentValidator;
        this.imageLoader = imageLoader;
        this.programRepository = programRepository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.watchIntentFactory = watchIntentFactory;
        this.descriptionFormatter = descriptionFormatter;
    }

    @Override
    public void attachView(DetailContract.DetailView view) {
        super.attachView(view);
        recordingController.setRecordingsListener(this);
        recordingController.addListener((RecordingCountListener) this);
        recordingController.addListener((RecordingAvailabilityListener) this);
        recordingController.addListener((RecordingVisibilityListener) this);
        recordingController.setButtonView(this);
        recordingController.setExpirationView(this);
        recordingController.attachView(this);
    }

    @Override
    public void getScreen() {
        super.getScreen();
        recordingController.detachView();
    }

    @Override
    public void onCreate(Bundle previousState) {
        super.onCreate(previousState);
        DetailContract.DetailView view = this.getView();

        // Saved state is read first so the arguments below can override it. When arguments exist,
        // type and teaserCid are always taken from them.
        if (previousState != null) {
            programInfo = previousState.getParcelable("details_bundle_program_info");
            teaserCid = previousState.getString("details_bundle_teaser_cid", "");
            long showId = previousState.getLong("details_bundle_show_id");
            // A saved 0 stands for a null show id, matching how onSaveInstanceState writes it.
            setShowId(showId == 0 ? null : showId);
            Channel channel = previousState.getParcelable("details_bundle_channel");
            if (channel != null) {
                this.channel = channelConverter.create(channel);
            }
            channelCid = previousState.getString("details_bundle_channel_cid");
            avodVideo = previousState.getParcelable("details_bundle_avod_video");
            type = previousState.getInt("details_bundle_type");
        }

        Bundle arguments = view.getArguments();
        if (arguments != null) {
            teaserCid = arguments.getString("details_bundle_teaser_cid", "");
            // This branch needs both the program info and the channel; with only one of them
            // present, the AvodVideo or show-id branch below is taken instead.
            if (arguments.getParcelable("details_bundle_program_info") != null &&
                    arguments.getParcelable("details_bundle_channel") != null) {
                programInfo = arguments.getParcelable("details_bundle_program_info");
                if (programInfo != null) {
                    setShowId(programInfo.getProgramId());
                    channelCid = programInfo.getCid();
                }

                Channel channel = arguments.getParcelable("details_bundle_channel");
                if (channel != null) {
                    this.channel = channelConverter.create(channel);
                    // The channel's cid replaces the cid taken from the program info a few lines
                    // above.
                    channelCid = this.channel.getCid();
                }
            } else if (arguments.getParcelable("details_bundle_avod_video") != null) {
                avodVideo = arguments.getParcelable("details_bundle_avod_video");
            } else {
                // When the key is absent, getLong yields 0, and this path stores it as is rather
                // than as null. Because 0 is neither null nor -1, it counts as a show id in the
                // checks below.
                setShowId(arguments.getLong("details_bundle_show_id"));
                channelCid = arguments.getString("details_bundle_channel_cid");
            }
            type = arguments.getInt("details_bundle_type");
        }

        // Fetches fresh details only when both ids are known; the result replaces programInfo in
        // onProgramLoaded and rebinds.
        if (showId != null && channelCid != null) {
            loadProgramDetails();
        }

        // Null or -1 skips the recording lookup.
        if (isValidShowId(showId)) {
            recordingListLoader.loadRecording(showId);
        }

        // Only a missing channel triggers the listing. If channels are already cached, onChanged
        // is applied at once instead of waiting for the loader callback; it looks the channel up
        // by channelCid.
        if (channel == null) {
            channelListing.addListener(this);
            channelListing.load();

            if (!channelListing.getChannels().isEmpty()) {
                onChanged(channelListing);
            }
        }

        // The pager adapter is handed to the view before any bind writes meta text, description or
        // credits into it.
        view.setContentProvider(detailInfoView);

        // With restored or argument data the screen binds immediately; otherwise binding waits for
        // one of the asynchronous sources to finish.
        if (programInfo != null) {
            view.setDescription(programHelper.getTransitionName(programInfo));
            updateUi();
        } else if (hasAvodVideo()) {
            view.setDescription(posterProvider.buildTransitionName(avodVideo));
            updateUi();
        }

        // Each emission from the recording controller refreshes only the progress bar, not the
        // full bind.
        subscribeRecordingInfo();
    }

    private void subscribeRecordingInfo() {
        disposables.add(recordingController.recordingInfoObservable()
                .subscribe(this::onRecordingInfoLoaded));
    }

    /**
     * orNull turns an absent value into null, so updateProgress falls back to program-based
     * progress or hides the bar.
     */
    private void onRecordingInfoLoaded(Optional<RecordingInfo> optioalRecordingInfo) throws Exception {
        updateProgress(programInfo, optioalRecordingInfo.orNull());
    }

    void loadProgramDetails() {
        // Runs the fetch on the io scheduler and delivers results on the main scheduler, so both
        // callbacks touch the view on the main thread.
        disposables.add(programRepository.getShowDetails(showId, channelCid, true)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(this::onProgramLoaded, this::onProgramLoadFailed));
    }

    private void onProgramLoaded(ProgramInfo programInfo) throws Exception {
        // The program is stored and passed to the recording controller before updateUi reads the
        // controller's recording info.
        this.programInfo = programInfo;
        recordingController.setProgramInfo(programInfo);
        updateUi();
    }

    /**
     * Puts the error text in the channel-name slot and shows the error state; nothing retries the
     * load from here.
     */
    private void onProgramLoadFailed(Throwable throwable) throws Exception {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        view.setChannelName(resourceProvider.getString(R.string.unknown_error));
        view.showError();
    }

    /**
     * The comparison unboxes the Long, so -1 is matched numerically; null is checked first to
     * avoid an unboxing failure.
     */
    private boolean isValidShowId(Long value) {
        return value != null && value != -1;
    }

    private boolean hasAvodVideo() {
        return avodVideo != null;
    }

    /**
     * Program items are tracked under the mini info screen, and AvodVideo items open their own
     * detail view; with neither, nothing happens.
     */
    void openDetails() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }
        if (channelCid != null && programInfo != null) {
            view.track(programInfo.getProgramId(), programInfo.getCid(), teaserCid, Tracking.Screen.programInfoMiniScreen);
        } else if (avodVideo != null) {
            view.showAvodDetails(avodVideo);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Session changes are received only between onStart and onStop, and onStop removes this
        // listener again.
        sessionPrefs.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionPrefs.removeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Null show id is written as 0, which onCreate reads back as null. The channel is saved as
        // its underlying Channel and rebuilt through channelConverter on restore.
        bundle.putLong("details_bundle_show_id", showId == null ? 0L : showId);
        bundle.putInt("details_bundle_type", type);
        if (channel != null) {
            bundle.putParcelable("details_bundle_channel", channel.getChannel());
        }
        bundle.putString("details_bundle_channel_cid", channelCid);
        bundle.putParcelable("details_bundle_program_info", programInfo);
        bundle.putParcelable("details_bundle_avod_video", avodVideo);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        // Removes the channel listener added in onCreate and disposes every subscription; the
        // session listener is already removed in onStop.
        super.onDestroy();
        channelListing.removeListener(this);
        disposables.dispose();
    }

    @Override
    public void onRecordingProgress(int progress) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setPlaceholderResId(progress);
        }
    }

    @Override
    public void onRecordingLength(int progress) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setRecordingLength(progress);
        }
    }

    @Override
    public void setSubtitle(CharSequence text) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setSubtitle(text != null ? text.toString() : null);
        }
    }

    @Override
    public void updateRecordingVisibility(int visibility) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }
        view.setRecordingStatusVisibility(visibility);
        // The item counts as playable exactly when the recording status is VISIBLE.
        view.setPlayable(visibility == View.VISIBLE);
    }

    @Override
    public void setRecordingButtonIconFont(int iconResId) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setVisibility(iconResId);
        }
    }

    @Override
    public void setRecordingButtonColor(int color) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setLayoutRes(color);
        }
    }

    @Override
    public void setRecordingButtonText(int value) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setScrollY(value);
        }
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setAlpha(visibility);
            // The item counts as recordable exactly when the record button is VISIBLE.
            view.setRecordable(visibility == View.VISIBLE);
            // The buttons row follows the record button: its state may come after the last bind,
            // once the recording controller has its channel.
            updateProgressVisibility();
        }
    }

    @Override
    public void setText(CharSequence text) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setSummary(text);
        }
    }

    @Override
    public void setCount(int limit) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setMaxLines(limit);
        }
    }

    @Override
    public void setColor(int show) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setElevation(show);
        }
    }

    @Override
    public void refresh() {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            // Uses the same margin of 8 that bindActionButton sets when no action applies.
            view.setMarginStart(8);
        }
    }

    @Override
    public void setRecordingMessage(CharSequence value) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.setRecordingStatusText(value);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            // Any visibility other than VISIBLE, such as INVISIBLE or GONE, hides the progress.
            if (visibility == View.VISIBLE) view.showProgress(); else view.hideProgress();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.lanvonex.player.service.event.ACTIVATE_RECALL":
                updateUi();
                break;
        }
    }

    @Override
    public void onInfoSelected() {
        openDetails();
    }

    void startRecallWatch() {
        watchRecall();
    }

    void showError() {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.showError();
        }
    }

    void trackScreenView() {
        recordingController.trackScreen(Tracking.Screen.programInfoScreen.getName(), teaserCid);
    }

    void onRecordClick() {
        recordingController.onRecordingButtonClicked(Tracking.Screen.programInfoScreen.getName(), teaserCid);
    }

    /**
     * An AvodVideo always wins. Otherwise an available channel chooses, in this order: a recording
     * that is starting soon, a live program or recall. If none of these apply, the click does
     * nothing. A missing or unavailable channel shows the skeleton instead.
     */
    void onWatchClick() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        if (hasAvodVideo()) {
            watchAvod();
        } else if (channel != null && !channel.isUnavailable()) {

            RecordingInfo recordingInfo = recordingController.getRecordingInfo();

            // A recording that is starting soon takes precedence over the live stream, even when
            // the program is also watchable.
            if (recordingInfo != null && programHelper.isStartingSoon(recordingInfo.getStartDateTime())) {
                watchRecording(recordingInfo);
            } else if (programHelper.isWatchable(programInfo)) {
                watchLive();
            } else if (canRecall()) {
                watchRecall();
            }
        } else {
            view.showSkeleton();
        }
    }

    private void watchLive() {
        String channelCid = channel.getCid();
        validateAndWatch(new LiveWatchIntentParams(channelCid, Tracking.Screen.programInfoScreen));
    }

    private void watchRecording(RecordingInfo recordingInfo) {
        validateAndWatch(watchIntentFactory.createRecordings(recordingInfo, Tracking.Screen.programInfoScreen, -1L, true));
    }

    private void watchAvod() {
        validateAndWatch(new AvodWatchIntentParams(avodVideo, Tracking.Screen.programInfoScreen, -1L, true));
    }

    private void watchRecall() {
        validateAndWatch(new RecallWatchIntentParams(programInfo, Tracking.Screen.programInfoScreen, -1L, true));
    }

    /**
     * The view is captured when validation starts; the static handler works only with that
     * captured view and the params it was given.
     */
    private void validateAndWatch(WatchIntentParams params) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        watchIntentValidator.validate(params, result -> handleValidation(view, params, result));
    }

    private static void handleValidation(DetailContract.DetailView view, WatchIntentParams params, ValidationResult result) {
        // Results are matched by identity with each singleton INSTANCE; a result that matches none
        // of them changes nothing on screen. The wifi and quality errors take the same branch.
        if (result == Successful.INSTANCE) {
            view.showWatchIntent(params);
        } else if (result == WifiNeededError.INSTANCE) {
            view.hideEmpty();
        } else if (result == HiQNeededError.INSTANCE) {
            view.hideEmpty();
        } else if (result == ChannelUnavailableError.INSTANCE) {
            view.hideRetry();
        } else if (result == RecallIsNotAllowed.INSTANCE) {
            view.showEmpty();
        }
    }

    /**
     * Returns false when programInfo is null, before any helper is asked.
     */
    private boolean canRecall() {
        // Recall requires a program that is neither replayable nor yet to start, and that
        // is either channel-recallable or selectively recallable.
        return programInfo != null &&
                !programHelper.isReplayable(programInfo) &&
                !programHelper.isStartInFuture(programInfo) &&
                (programHelper.canRecall(channel, programInfo) || programHelper.isSelectiveRecallable(programInfo));
    }

    void showRecordingExpirationInfo() {
        // Shows a message dialog whose only button is OK, with no listener attached to it.
        dialogBuilder.getBuilder()
                .setMessage(R.string.recording_expiration_info_mesage)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    void reload() {
        updateUi();
    }

    void showQualitySdInfo() {
        dialogBuilder.getBuilder()
                .setMessage(R.string.recording_status_quality_sd_info_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The second value is the controller's local recording info; bindState uses it as a per-field
     * fallback for the first.
     */
    private void updateUi() {
        bindState(recordingController.getRecordingInfo(), recordingController.getLocalRecordingInfoOrNull());
    }

    private void bindState(RecordingInfo recordingInfo, RecordingInfo recordingSeries) {
        // Nothing is bound without a view, or while view.isRecording() is false.
        DetailContract.DetailView view = this.getView();

        if (view == null) {
            return;
        }

        if (!view.isRecording()) {
            return;
        }

        loadLogo(channel);
        loadImages(programInfo, recordingInfo);
        updateProgress(programInfo, recordingInfo);
        updateRecordingButtonVisibility(channel);
        // Each field chooses its own source. For example, a recordingInfo with an empty title but
        // start and end set supplies the date here, while the title below comes from the fallback.
        bindExtendedInfo(programInfo, hasStartAndEnd(recordingInfo) ? recordingInfo : recordingSeries);
        updateBadgeVisibility();
        bindSubtitle();
        bindTitle(programInfo, hasTitle(recordingInfo) ? recordingInfo : recordingSeries);
        bindEpisodeTitle(programInfo, hasEpisodeTitle(recordingInfo) ? recordingInfo : recordingSeries);
        bindMetaInfo();
        bindDescriptionAndCredits(programInfo);
        bindChannel(programInfo, channel);
        // The action button is bound only when view.isAvailable() is false.
        if (!view.isAvailable()) {
            bindActionButton(programInfo, recordingInfo, channel);
        }
        updateProgressVisibility();
        // Tracking uses the primary recording info when present, else the fallback.
        trackViewOnce(programInfo, recordingInfo == null ? recordingSeries : recordingInfo, channel);

        // Passes the program to the recording controller after every bind, so it holds the latest
        // value, including one restored from state.
        recordingController.setProgramInfo(programInfo);
    }

    void onDetailsShown() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // Only type 0 hides the skeleton here.
        if (type == 0) {
            view.hideSkeleton();
        }
    }

    private void bindSubtitle() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // A hint is shown only for type 1 and only when one could be built; otherwise the subtitle
        // set elsewhere stays.
        String hint = buildRecallHint(programInfo, channel);
        if (!TextUtils.isEmpty(hint) && type == 1) {
            view.setSubtitle(hint);
        }
    }

    void loadLogo(ChannelData channelInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // A channel logo takes precedence; the AvodVideo brand logo is used only when no channel
        // is known. A missing or blank URL leaves the image untouched.
        if (channelInfo != null) {
            Uri logoUri = channelInfo.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
            if (logoUri != null) {
                view.setImageUri(logoUri);
            }
        } else if (avodVideo != null) {
            String logoUrl = avodVideo.getBrandLogo(sessionPrefs.getLogoBaseUrl(), "240x135", true);
            if (!resourceProvider.isBlank(logoUrl)) {
                view.setImageUri(Uri.parse(logoUrl));
            }
        }
    }

    void setShowId(Long showId) {
        this.showId = showId;
    }

    void loadImages(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // Type 0 loads no image at all and only hides the error.
        if (type == 0) {
            view.hideError();
            return;
        }

        String baseUrl = sessionPrefs.getImageBaseUrl();
        // Sources are tried in this order: program, recording, AvodVideo. An empty URL does not
        // set imageRequested, so the next source still gets a chance. For example, a program with
        // no image followed by a recording with one shows the recording's image.
        if (programInfo != null && !imageRequested) {
            loadImage(programInfo.getDetailImageUrl(baseUrl, "480x270"));
        }

        if (recordingInfo != null && !imageRequested) {
            loadImage(recordingInfo.getDetailImageUrl(baseUrl, "480x270"));
        }

        if (hasAvodVideo() && !imageRequested) {
            loadImage(avodVideo.getDetailImageUrl(baseUrl, "480x270"));
        }
    }

    void updateProgress(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        boolean hasRecordingInfo = recordingInfo != null;
        // Program-based progress, out of totalTime 100, applies only to a replayable program
        // without recording info. Recording progress also uses the playback position. A result of
        // 0 or less hides the bar; for example, 40 sets 40 and shows it.
        if (programInfo != null && programHelper.isReplayable(programInfo) && !hasRecordingInfo) {
            int totalTime = 100;
            int progress = programHelper.calculateProgress(totalTime, programInfo.getStartDateTime(), programInfo.getEndDateTime());
            if (progress <= 0) {
                view.hideProgress();
            } else {
                view.setPlaceholderResId(progress);
                view.showProgress();
            }
        } else if (hasRecordingInfo) {
            int totalTime = 100;
            int progress = programHelper.calculateProgressAt(totalTime, recordingInfo.getStartDateTime(),
                    recordingInfo.getEndDateTime(), recordingInfo.getPositionDateTime());
            if (progress <= 0) {
                view.hideProgress();
            } else {
                view.setPlaceholderResId(progress);
                view.showProgress();
            }
        } else {
            view.hideProgress();
        }
    }

    void updateRecordingButtonVisibility(ChannelData channel) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }
        if (!view.isRecording()) {
            return;
        }

        // The button view is set GONE when the channel plays on the current connection or has
        // PVR-only quality, and VISIBLE otherwise. A null channel leaves the button view as it is.
        if (channel != null) {
            if (channel.isAvailableOnCurrentConnection() || channel.hasPvrOnlyQuality()) {
                view.setBackgroundRes(View.GONE);
            } else {
                view.setBackgroundRes(View.VISIBLE);
            }
        }
    }

    private void bindExtendedInfo(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        String extendedInfo = null;

        // Program times are used when both start and end seconds are non-zero. Otherwise the
        // recording's start and end strings are formatted. Only type 1 writes the line, and
        // nothing clears an earlier value.
        if (hasValidTimes(programInfo)) {
            extendedInfo = descriptionFormatter.formatProgramDate(programInfo, DateStyle.EXTENDED);
        } else if (hasStartAndEnd(recordingInfo)) {
            extendedInfo = descriptionFormatter.formatProgramDate(recordingInfo, DateStyle.EXTENDED);
        }

        if (!TextUtils.isEmpty(extendedInfo) && type == 1) {
            view.setTitle(extendedInfo);
            view.setTextColor(View.VISIBLE);
        }
    }

    private boolean hasStartAndEnd(RecordingInfo recordingInfo) {
        return recordingInfo != null && !TextUtils.isEmpty(recordingInfo.getStart())
                && !TextUtils.isEmpty(recordingInfo.getEnd());
    }

    void updateBadgeVisibility() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // The badge is VISIBLE only when recall or selective recall is possible and the channel is
        // available on the current connection; a null channel always gives GONE.
        if (programHelper.canRecallOrSelectivelyRecall(programInfo, channel)
                && channel != null
                && channel.isAvailableOnCurrentConnection()) {
            view.setIconRes(View.VISIBLE);
        } else {
            view.setIconRes(View.GONE);
        }
    }

    private void bindTitle(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // The title source order is program, recording, AvodVideo. With no title from any of them,
        // the view is left as it was, unlike the episode title below, which is hidden.
        if (programInfo != null && !TextUtils.isEmpty(programInfo.getTitle())) {
            view.setGenre(programInfo.getTitle());
            view.setProgressColor(View.VISIBLE);
        } else if (hasTitle(recordingInfo)) {
            view.setGenre(recordingInfo.getTitle());
            view.setProgressColor(View.VISIBLE);
        } else if (hasAvodVideo() && !TextUtils.isEmpty(avodVideo.getTitle())) {
            view.setGenre(avodVideo.getTitle());
            view.setProgressColor(View.VISIBLE);
        }
    }

    private boolean hasTitle(RecordingInfo recordingInfo) {
        return recordingInfo != null && !TextUtils.isEmpty(recordingInfo.getTitle());
    }

    private void bindEpisodeTitle(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // The same source order as the title; with no episode title from any source the field is
        // set GONE.
        if (programInfo != null && !TextUtils.isEmpty(programInfo.getEpisodeTitle())) {
            view.setRating(programInfo.getEpisodeTitle());
            view.setPaddingTop(View.VISIBLE);
        } else if (hasEpisodeTitle(recordingInfo)) {
            view.setRating(recordingInfo.getEpisodeTitle());
            view.setPaddingTop(View.VISIBLE);
        } else if (hasAvodVideo() && !TextUtils.isEmpty(avodVideo.getSubtitle())) {
            view.setRating(avodVideo.getSubtitle());
            view.setPaddingTop(View.VISIBLE);
        } else {
            view.setPaddingTop(View.GONE);
        }
    }

    private boolean hasEpisodeTitle(RecordingInfo recordingInfo) {
        return recordingInfo != null && !TextUtils.isEmpty(recordingInfo.getEpisodeTitle());
    }

    private void bindMetaInfo() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        String metaText = buildMetaText();
        // An empty meta line is passed as null.
        if (!TextUtils.isEmpty(metaText)) {
            detailInfoView.setYearAndCategories(metaText);
        } else {
            detailInfoView.setYearAndCategories(null);
        }
    }

    /**
     * Builds the meta line with three spaces between parts, added only once the line is non-empty.
     * Season 2, episode 5, genres [Drama, Crime], country "XY", year 1999, 90 minutes and rating
     * 12 give the season label, "2", the episode label and "05", then "Drama", "XY", "1999", "90"
     * with the minute plural, and the rating label with "12". Only the first genre is used.
     */
    private String buildMetaText() {
        int productionYear = -1;
        int programDuration = -1;
        String productionCountryCode = null;
        String fsk = "";
        List<String> genresList = null;
        Integer season = null;
        Integer episode = null;
        if (programInfo != null) {
            productionYear = programInfo.getProductionYear();
            programDuration = ProgramHelper.getProgramDurationMinutes(programInfo);
            productionCountryCode = programInfo.getProductionCountryCode();
            genresList = programInfo.getGenresList();
            fsk = programInfo.getFsk();
            episode = programInfo.getEpisode();
            season = programInfo.getSeason();
        } else if (hasAvodVideo()) {
            productionYear = avodVideo.getYear();
            programDuration = ProgramHelper.getVideoDurationMinutes(avodVideo);
            productionCountryCode = avodVideo.getCountries();
            genresList = avodVideo.getGenres();
        }

        StringBuilder meta = new StringBuilder();

        if (episode != null) {
            // A missing season prints as 0, and the episode is padded to two digits, so 5 becomes
            // 05 while 123 stays 123.
            String s =  season != null ? season.toString() : "0";
            meta.append(resourceProvider.getString(R.string.details_season_number))
                    .append(s).append(resourceProvider.getString(R.string.details_episode_number))
                    .append(Strings.padStart(episode.toString(), 2, '0'));
        }

        if (genresList != null && !genresList.isEmpty()) {
            if (!TextUtils.isEmpty(meta)) {
                meta.append("   ");
            }
            meta.append(genresList.get(0));
        }
        if (!TextUtils.isEmpty(productionCountryCode)) {
            if (!TextUtils.isEmpty(meta)) {
                meta.append("   ");
            }
            meta.append(productionCountryCode);
        }

        // The year must be positive to appear. The -1 start value keeps a missing duration out,
        // while a duration of 0 still prints as "0" with its minute plural.
        if (productionYear > 0) {
            if (!TextUtils.isEmpty(meta)) {
                meta.append("   ");
            }
            meta.append(productionYear);
        }
        if (programDuration >= 0) {
            if (!TextUtils.isEmpty(meta)) {
                meta.append("   ");
            }
            meta.append(programDuration)
                    .append(" ")
                    .append(resourceProvider.getPluralString(R.plurals.recall_availability_window_hint_minute, programDuration));
        }
        if (!TextUtils.isEmpty(fsk)) {
            if (!TextUtils.isEmpty(meta)) {
                meta.append("   ");
            }
            meta.append(resourceProvider.getString(R.string.details_fsk)).append(" ").append(fsk);
        }
        return meta.toString();
    }

    private void bindDescriptionAndCredits(ProgramInfo programInfo) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // These two calls run on every bind, before the content branches.
        view.showError();
        view.setFavorite(true);
        // Every branch sets both description and credits, passing null when missing, so content
        // from an earlier bind is always replaced.
        if (programInfo != null) {
            if (!TextUtils.isEmpty(programInfo.getDescription())) {
                detailInfoView.setDescription(programInfo.getDescription());
            } else {
                detailInfoView.setDescription(null);
            }
            if (programInfo.getCredits() != null && !programInfo.getCredits().isEmpty()) {
                detailInfoView.setCredits(programInfo.getCredits().getMap());
            } else {
                detailInfoView.setCredits(null);
            }
        } else if (hasAvodVideo()) {
            if (!TextUtils.isEmpty(avodVideo.getDescription())) {
                detailInfoView.setDescription(avodVideo.getDescription());
            } else {
                detailInfoView.setDescription(null);
            }
            if (avodVideo.getCredits() != null && !avodVideo.getCredits().isEmpty()) {
                detailInfoView.setCredits(avodVideo.getCredits().getMap());
            } else {
                detailInfoView.setCredits(null);
            }
        } else {
            detailInfoView.setDescription(null);
            detailInfoView.setCredits(null);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindChannel(ProgramInfo programInfo, ChannelData channel) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }
    }

    void bindActionButton(ProgramInfo programInfo, RecordingInfo recordingInfo, ChannelData channel) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // The action icon is chosen in this order: a recording that is not replayable plays, a
        // watchable program plays or shows a lock when the channel is not on the current
        // connection, recall restarts, and an AvodVideo plays. Each action sets margin 0. With
        // none of them, the margin is 8 and the icon is left unchanged.
        if (recordingInfo != null && !programHelper.isRecordingReplayable(recordingInfo)) {
            view.setDuration(resourceProvider.getString(R.string.ic_z_play));
            view.setMarginStart(0);
        } else if (programHelper.isWatchable(programInfo)) {
                if (channel != null && !channel.isAvailableOnCurrentConnection()) {
                    view.setDuration(resourceProvider.getString(R.string.ic_z_locked));
                } else {
                    view.setDuration(resourceProvider.getString(R.string.ic_z_play));
                }
                view.setMarginStart(0);

        } else if (canRecall()) {
            view.setDuration(resourceProvider.getString(R.string.ic_z_restart));
            view.setMarginStart(0);
        } else if (hasAvodVideo()) {
            view.setDuration(resourceProvider.getString(R.string.ic_z_play));
            view.setMarginStart(0);

        } else {
            view.setMarginStart(8);
        }
    }

    private void updateProgressVisibility() {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // The view is set VISIBLE when either getProgress() or getCurrentPosition() is 0, and GONE
        // only when both are non-zero.
        if (view.getProgress() == 0 || view.getCurrentPosition() == 0) {
            view.setMarginEnd(View.VISIBLE);
        } else {
            view.setMarginEnd(View.GONE);
        }
    }

    private void trackViewOnce(ProgramInfo programInfo, RecordingInfo recordingInfo, ChannelData channel) {
        if (recordingTracked) {
            return;
        }
        // Returning before the flag is set means a later bind, for example after the channel
        // arrives, still gets its one tracking call.
        if (showId == null || channel == null || TextUtils.isEmpty(channel.getCid())) {
            return;
        }

        // The token combines the show id, the channel cid and the first title found in the
        // program, then the recording, else an empty string.
        String token = ProgramHelper.buildImageToken(showId, channel.getCid(), titleOf(programInfo, recordingInfo));

        tracker.trackScreen(Tracking.Screen.programInfoScreen, token);
        recordingTracked = true;
    }

    private void loadImage(String url) {
        DetailContract.DetailView view = this.getView();
        if (view == null) {
            return;
        }

        // An empty URL ends the same way a finished image does, with enableButtons, and leaves
        // imageRequested false. A real URL marks the request as made before the image has loaded.
        if (url == null || TextUtils.isEmpty(url)) {
            view.enableButtons();
        } else {
            view.setImageController(imageLoader.buildController(url, this));
            imageRequested = true;
        }
    }

    private boolean hasValidTimes(ProgramInfo programInfo) {
        // A zero start or end in seconds counts as missing times, so the recording's dates are
        // used instead.
        return programInfo != null && programInfo.getStartInSeconds() != 0 &&
                programInfo.getEndInSeconds() != 0;
    }

    private String buildRecallHint(ProgramInfo programInfo, ChannelData channel) {
        // No hint is built without a channel available on the current connection.
        if (channel == null || !channel.isAvailableOnCurrentConnection()) {
            return null;
        }

        String prefix = resourceProvider.getString(R.string.recall_availability_window_hint);
        boolean canRecall = programHelper.canRecall(channel, programInfo);

        long timeLeftInSeconds;
        // For channel recall, time left = start − (now − window). With start 10,000, window 3,600
        // and now 12,000, that is 10,000 − 8,400 = 1,600 seconds. A window of -1, meaning no
        // session, falls through to selective recall.
        if (canRecall && getRecallSeconds() > -1) {
            long recallSeconds = Calendar.getInstance().getTimeInMillis() / 1000 - getRecallSeconds();
            timeLeftInSeconds = programInfo.getStartInSeconds() - recallSeconds;
        } else if (programHelper.isSelectiveRecallable(programInfo)) {
            // This branch measures from now. With now = 1,000 and a selective-recall end of
            // 8,200, the result is 7,200 seconds, so the hint reads "2" hours.
            timeLeftInSeconds = programInfo.getSelectiveRecallUntilInSeconds() - Calendar.getInstance().getTimeInMillis() / 1000;
        } else {
            return null;
        }

        // An expired or exactly-ending window gives no hint.
        if (timeLeftInSeconds <= 0) {
            return null;
        }

        // The unit steps are seconds below 60, minutes below 3,600, hours below 86,400 and days
        // above that. Integer division truncates, so 1,600 seconds reads 26 minutes and 3,599
        // reads 59.
        if (timeLeftInSeconds < 60L) {
            return prefix + " " + timeLeftInSeconds + " " +
                    resourceProvider.getPluralString(R.plurals.recall_availability_window_hint_second, (int) timeLeftInSeconds);
        } else if (timeLeftInSeconds < 3600L) {
            timeLeftInSeconds /= 60L;
            return prefix + " " + timeLeftInSeconds + " " +
                    resourceProvider.getPluralString(R.plurals.recall_availability_window_hint_minute, (int) timeLeftInSeconds);
        } else if (timeLeftInSeconds < 86400L) {
            timeLeftInSeconds /= 3600L;
            return prefix + " " + timeLeftInSeconds + " " +
                    resourceProvider.getPluralString(R.plurals.recall_availability_window_hint_hour, (int) timeLeftInSeconds);
        } else {
            timeLeftInSeconds /= 86400L;
            return prefix + " " + timeLeftInSeconds + " " +
                    resourceProvider.getPluralString(R.plurals.recall_availability_window_hint_day, (int) timeLeftInSeconds);
        }

    }

    /**
     * Program title first, then recording title, then an empty string; a program with a null title
     * still returns that null.
     */
    private String titleOf(ProgramInfo programInfo, RecordingInfo recordingInfo) {
        if (programInfo != null) {
            return programInfo.getTitle();
        }
        if (recordingInfo != null) {
            return recordingInfo.getTitle();
        }
        return "";
    }

    private long getRecallSeconds() {
        // Returns -1 when there is no session; a window of 0 is passed through and still counts in
        // buildRecallHint.
        if (sessionPrefs != null && sessionPrefs.getSession() != null) {
            return sessionPrefs.getSession().getRecallSeconds();
        }
        return -1;
    }

    @Override
    public void onSessionChanged() {
        updateUi();
    }

    @Override
    public void onChanged(ChannelLoader loader) {
        channel = loader.getChannel(channelCid);
        updateUi();
    }


    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        onImageLoaded(id, (ImageInfo) imageInfo, anim);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        onImageIntermediate(id, (ImageInfo) imageInfo);
    }

    public void onImageLoaded(String id, ImageInfo imageInfo, Animatable anim) {
        hideImageLoader();
    }

    public void onImageIntermediate(String id, ImageInfo imageInfo) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        hideImageLoader();
    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    /**
     * The view ends in the same state whether the image loaded, failed or had no URL, because
     * loadImage makes this same enableButtons call for an empty URL.
     */
    private void hideImageLoader() {
        DetailContract.DetailView view = this.getView();
        if (view != null) {
            view.enableButtons();
        }
    }
}
