/*
 * Drives one row of the recordings list. bindRecording pushes the title, episode title, image,
 * time range and watched progress into a RecordingItemView, then hands the RecordingInfo to
 * recordingNavigator. It also subscribes to recordingStore for the channel's ChannelData. That
 * status decides whether the row is deletable and whether onActionClick opens the recording or
 * shows the upgrade dialog. Callbacks from recordingNavigator, which attachView registers this
 * presenter for, reach the view only while one is attached. The status subscription is held in
 * disposable, replaced on each bind and disposed on detach.
 */
package com.lanvonex.mobile.components.recording.list;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bbv.player.R;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanvonex.core.CloseListener;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.recording.RecordingProgressView;
import com.lanvonex.core.component.recording.RecordingStateView;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.presenter.ViewHolder;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.components.recording.RecordingsListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RecordingItemPresenter extends ViewHolder<RecordingItemPresenter.RecordingItemView>
        implements RecordingPresenter.RecordingProgram,
        RecordingProgressView,
        RecordingStateView,
        RecordingsListener {

    /**
     * Receives the RecordingInfo in bindRecording and shows the bottom-sheet messages; attachView
     * registers this presenter with it as view and callback target.
     */
    private final RecordingProgramPresenter recordingNavigator;
    private final NetworkMonitor recordingsProvider;
    private final SessionPrefs config;
    private final StringProvider imageHelper;
    private final ProgramHelper util;
    private final DialogHelper recordingRepository;
    private final ObserveOnScheduler schedulers;
    private final ChannelRepository recordingStore;
    private final DateFormatter dateFormatter;

    /**
     * Set by each successful bindRecording and read by onActionClick and onInfoSelected; it is
     * null until the first bind, and onInfoSelected dereferences it, so a bind must come first.
     */
    private RecordingInfo recordingInfo;
    /**
     * Subscription to the channel status; at most one is live because loadRecordingStatus disposes
     * the previous one before subscribing again.
     */
    private Disposable disposable;
    /**
     * Latest ChannelData delivered for the bound channel, null before the first emission.
     * bindRecording does not reset it, so after a rebind it holds the previous value until the new
     * subscription emits.
     */
    private ChannelData recordingStatus;

    public RecordingItemPresenter(RecordingProgramPresenter recordingNavigator,
                                  NetworkMonitor recordingsProvider,
                                  SessionPrefs config,
                                  StringProvider imageHelper,
                                  ProgramHelper util,
                                  DialogHelper recordingRepository,
                                  ObserveOnScheduler schedulers,
                                  ChannelRepository recordingStore,
                                  DateFormatter dateFormatter) {
        this.recordingNavigator = recordingNavigator;
        this.recordingsProvider = recordingsProvider;
        this.config = config;
        this.imageHelper = imageHelper;
        this.util = util;
        this.recordingRepository = recordingRepository;
        this.schedulers = schedulers;
        this.recordingStore = recordingStore;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public void attachView(RecordingItemView view) {
        super.attachView(view);
        // The presenter registers itself once for each role, so view, progress, listener and
        // expiration callbacks all arrive here and are relayed to the view.
        recordingNavigator.attachView(this);
        recordingNavigator.setRecordingProgressView(this);
        recordingNavigator.setRecordingsListener(this);
        recordingNavigator.setExpirationView(this);
    }

    @Override
    public void detachView() {
        super.detachView();

        // The status subscription is disposed after detaching from the navigator, so a late
        // ChannelData no longer reaches onRecordingStatus.
        recordingNavigator.detachView();

        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Needs an attached view. With no view or a null recordingInfo it returns without storing
     * anything, so the previous binding and its subscription stay in place.
     */
    public void bindRecording(RecordingInfo recordingInfo) {
        RecordingItemView view = getView();
        if (view == null || recordingInfo == null) {
            return;
        }

        this.recordingInfo = recordingInfo;

        // Loading stays on until refresh() is called back and turns it off.
        view.setLoading(true);

        String title = recordingInfo.getTitle();
        String episodeTitle = recordingInfo.getEpisodeTitle();
        view.setTitle(title);

        // TextUtils.isEmpty treats null and "" alike. In that case setDescription is skipped, so
        // only the visibility change hides text left from an earlier binding.
        if (TextUtils.isEmpty(episodeTitle)) {
            view.setEpisodeTitleVisibility(View.GONE);
        } else {
            view.setDescription(episodeTitle);
            view.setEpisodeTitleVisibility(View.VISIBLE);
        }

        boolean isWifiOrBetter = recordingsProvider.isWifiOrBetter();
        // The two sizes keep a 16:9 ratio; the larger one is used when isWifiOrBetter returns true.
        String dimensions = isWifiOrBetter ? "480x270" : "320x180";
        String detailImageUrl = recordingInfo.getDetailImageUrl(config.getImageBaseUrl(), dimensions);

        // Without an image URL the bundled placeholder drawable is shown
        if (imageHelper.isBlank(detailImageUrl)) {
            Uri uri = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build().getSourceUri();
            view.setImageUri(uri);
        } else {
            view.setImageUri(Uri.parse(detailImageUrl));
        }

        // Stays empty when either the start or the end time is missing, and setProgress is not
        // called then.
        CharSequence timeString = "";
        org.joda.time.DateTime beginDateTime = recordingInfo.getStartDateTime();
        org.joda.time.DateTime endDateTime = recordingInfo.getEndDateTime();
        org.joda.time.DateTime positionDateTime = recordingInfo.getPositionDateTime();
        if (beginDateTime != null && endDateTime != null) {
            timeString = dateFormatter.formatDateAndTime(beginDateTime, endDateTime, DateFormatter.DateStyle.EXTENDED);

            if (positionDateTime != null) {
                // Watched share of the recording in percent
                long duration = endDateTime.getMillis() - beginDateTime.getMillis();
                double position = positionDateTime.getMillis() - beginDateTime.getMillis();

                // position is a double, so the division runs in floating point and is then
                // truncated. A 60-minute recording (3,600,000 ms) with a position 15 minutes in
                // (900,000 ms) gives 900,000 × 100 / 3,600,000 = 25. A position before the start
                // or after the end yields a value outside 0 to 100, and it is passed on unchanged.
                int progress = (int) ((position * 100) / duration);
                view.setProgress(progress);
            } else {
                view.setProgress(0);
            }
        }
        view.setTimeRange(timeString);
        // The navigator gets the same RecordingInfo once the view fields are set, and the status
        // load starts last.
        recordingNavigator.setProgramInfo(recordingInfo);
        loadRecordingStatus();
    }

    /**
     * Replaces any earlier subscription, so a result for a previously bound channel cannot
     * overwrite the current row. Results are observed on schedulers' main scheduler because
     * onRecordingStatus touches the view.
     */
    private void loadRecordingStatus() {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = recordingStore.getChannelByCid(recordingInfo.getCid())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(new Consumer<ChannelData>() {
                    @Override
                    public void accept(ChannelData recordingStatus) {
                        onRecordingStatus(recordingStatus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * A null status is treated like an unavailable channel, and the row becomes deletable.
     */
    private void onRecordingStatus(ChannelData recordingStatus) {
        this.recordingStatus = recordingStatus;

        RecordingItemView view = getView();
        if (view != null) {
            view.setDeletable(recordingStatus == null || recordingStatus.isUnavailable());
        }
    }

    /**
     * Passed to the upgrade dialog. On close it asks the view to refresh its content, and it does
     * nothing if the view has been detached.
     */
    private final CloseListener refreshListener = new CloseListener() {
        @Override
        public void onClose() {
            RecordingItemView view = getView();
            if (view == null) {
                return;
            }
            view.refreshContent();
        }
    };

    /**
     * Before the first status arrives, recordingStatus is null, so a click then shows the upgrade
     * dialog instead of opening the recording.
     */
    void onActionClick() {
        if (recordingStatus == null || recordingStatus.isUnavailable()) {
            recordingRepository.showUpgradeDialog(refreshListener);
            return;
        }
        RecordingItemView view = getView();
        if (view != null) {
            view.openRecording(recordingInfo, Tracking.Screen.recordingsScreen);
        }
    }

    /**
     * The second argument to showBottomSheet is always an empty string here.
     */
    void showMessage(String message) {
        recordingNavigator.showBottomSheet(message, "");
    }

    /**
     * This and the callbacks below share one pattern: fetch the view and forward the call only
     * when one is attached, so calls made without a view are dropped.
     */
    @Override
    public void setRecordingIconText(int progress) {
        RecordingItemView view = getView();
        if (view != null) {
            view.setRecordingIconText(progress);
        }
    }

    @Override
    public void setRecordingIconVisibility(int progress) {
        RecordingItemView view = getView();
        if (view != null) {
            view.setRecordingIconVisibility(progress);
        }
    }

    @Override
    public void onInfoSelected() {
        // Opens the program by the bound recording's channel id and program id.
        RecordingItemView view = getView();
        if (view != null) {
            view.openProgram(recordingInfo.getCid(), recordingInfo.getProgramId(), Tracking.Screen.recordingsScreen);
        }
    }

    /**
     * Always reports enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setText(CharSequence text) {
        RecordingItemView view = getView();
        if (view != null) {
            view.setTimeText(text);
        }
    }

    /**
     * count becomes the seek position; zero hides the progress bar and any other value shows it.
     */
    @Override
    public void setCount(int count) {
        RecordingItemView view = getView();
        if (view != null) {
            view.setSeekPosition(count);
            view.setProgressVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The int received here is forwarded unchanged as the duration.
     */
    @Override
    public void setColor(int duration) {
        RecordingItemView view = getView();
        if (view != null) {
            view.setDuration(duration);
        }
    }

    /**
     * Ends the loading state that bindRecording switched on.
     */
    @Override
    public void refresh() {
        RecordingItemView view = getView();
        if (view != null) {
            view.setLoading(false);
        }
    }

    /**
     * Rendering contract this presenter drives. The visibility arguments take View.VISIBLE or
     * View.GONE as used above, and openRecording and openProgram receive the recordings screen
     * tracking object.
     */
    interface RecordingItemView extends RecordingProgressView {

        void setImageUri(Uri uri);

        void setTitle(String title);

        void setDescription(String description);

        void setTimeRange(CharSequence timeString);

        void setProgress(int progress);

        void setEpisodeTitleVisibility(int visibility);

        void setLoading(boolean isLoading);

        void setTimeText(CharSequence text);

        void setSeekPosition(int count);

        void setDuration(int duration);

        void setProgressVisibility(int visibility);

        void setDeletable(boolean deletable);

        void openRecording(RecordingInfo recordingInfo, Tracking.TrackingObject trackingObject);

        void openProgram(String cid, long programId, Tracking.TrackingObject trackingObject);

        void refreshContent();
    }
}
