/*
 * Hosts the program details screen as a passive view. An injected DetailPresenter decides what to
 * show and calls the DetailContract.DetailView methods here, each of which writes one or two bound
 * widgets or forwards to the host activity. Widget fields are filled by
 * DetailFragment_ViewBinding, and clicks on bound views flow back to presenter methods. The
 * presenter is attached in onAttach, receives lifecycle callbacks through getLifecycleListener,
 * and is refreshed when content is shown. Broadcasts matching the recall action are passed to it
 * as intents, and the host activity reference exists only between onAttach and onDetach.
 */
package com.lanvonex.mobile.components.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import javax.inject.Inject;

import com.bbv.player.R;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.component.details.DetailPagerAdapter;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public class DetailFragment extends BaseDetailFragment implements DetailContract.DetailView {
    private static final String LOG_TAG = "DetailFragment";
    /**
     * The three injected fields are filled by inject(); presenter must be set before onAttach
     * runs, since onAttach uses it.
     */
    @Inject
    DetailPresenter presenter;
    @Inject
    RecordingListLoader playbackTracker;
    @Inject
    DialogHelper dataProvider;
    /**
     * Widget fields are assigned by DetailFragment_ViewBinding and set back to null by its unbind,
     * so they are usable only while the views are bound.
     */
    @BindView(R.id.details_pager_tabs)
    SlidingTabLayout pagerTabs;
    @BindView(R.id.layout_debugging)
    View debuggingLayout;
    @BindView(R.id.layout_buttons_container)
    View actionButtons;
    @BindView(R.id.layout_preview_image)
    View previewImageLayout;
    @BindView(R.id.image_show_preview)
    SimpleDraweeView previewImage;
    @BindView(R.id.recording_option_icon)
    TextView recordingOptionIcon;
    @BindView(R.id.recording_label)
    TextView recordLabelTextView;
    @BindView(R.id.play_button)
    TextView playButton;
    @BindView(R.id.progressbar_details)
    ProgressBar progressBar;
    @BindView(R.id.text_debugging)
    TextView textDebug;
    @BindView(R.id.details_start_end)
    TextView textStartEnd;
    @BindView(R.id.recordingStatusTextView)
    TextView recordingStatusTextView;
    @BindView(R.id.recordingStatusLiveIconTextView)
    RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;
    @BindView(R.id.details_pager)
    ViewPager detailsPager;
    @BindView(R.id.image_channel_lock)
    ImageView imageChannelLock;
    @BindView(R.id.details_title)
    TextView textShowTitle;
    @BindView(R.id.details_subtitle)
    TextView textEpisodeTitle;
    @BindView(R.id.recall_button)
    View recallButton;
    @BindView(R.id.record_button)
    View recordingOptionButton;
    @BindView(R.id.channel_logo)
    SimpleDraweeView channelLogo;
    @BindView(R.id.mini_detail_header)
    View headerView;
    @BindView(R.id.recording_expriration_linearlayout)
    View expirationView;
    @BindView(R.id.recording_expiration_icon_textview)
    View expirationIconView;
    @BindView(R.id.recording_expiration_status_textview)
    TextView expirationStatusTextView;
    @BindView(R.id.recordingQualityTextView)
    TextView recordingQualityTextView;
    @BindView(R.id.recording_status_linearlayout)
    View recordingQualityContainer;
    @BindView(R.id.replay_time_icon)
    TextView replayTimeTextView;
    @BindView(R.id.replay_time_hint)
    TextView replayTimeHintTextView;
    /**
     * Set in onAttach and cleared in onDetach; track, showAvodDetails and showWatchIntent use it
     * without a null check, so they assume the fragment is attached, while enableButtons checks
     * first.
     */
    private DetailsActivityView host;

    @Override
    protected void inject(final MobileComponent mobileComponent) {
        mobileComponent.inject(this);
    }

    /**
     * Null arguments or an absent key default to type 1 and so to the full layout; e.g. type 0
     * gives fragment_mini_detail, type 2 gives fragment_detail.
     */
    @Override
    protected int getLayoutId() {
        // Bundle type 0 selects the compact layout.
        return this.getArguments() != null && this.getArguments().getInt("details_bundle_type", 1) == 0 ? R.layout.fragment_mini_detail : R.layout.fragment_detail;
    }

    @OnClick({R.id.mini_detail_header})
    public void onClickHeader() {
        this.presenter.onDetailsShown();
    }

    /**
     * Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; portrait and undefined
     * orientations both return false.
     */
    @Override
    protected boolean isLandscape() {
        return this.getResources().getConfiguration().orientation == 2;
    }

    /**
     * Every broadcast the receiver gets is passed unchanged to the presenter; which broadcasts
     * arrive is limited by the filter from createIntentFilter.
     */
    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                DetailFragment.this.presenter.handleIntent(intent);
            }
        };
    }

    /**
     * Matches a single action, so only recall-activation events reach handleIntent.
     */
    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.event.ACTIVATE_RECALL");
    }

    /**
     * The cast throws ClassCastException if the context does not implement DetailsActivityView;
     * host is stored before attachView so presenter callbacks made during attachment can already
     * reach it.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Logger.debug(LOG_TAG, "OnAttach");
        host = (DetailsActivityView) context;
        presenter.attachView(this);
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        return presenter;
    }

    /**
     * Once host is cleared, enableButtons is the only host-forwarding method that tolerates
     * further calls from the presenter.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(LOG_TAG, "OnDetach()");
        host = null;
        playbackTracker.destroy();
        presenter.getScreen();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.programInfoScreen;
    }

    @Optional
    @OnClick(R.id.button_close)
    protected void onCloseClicked() {
        presenter.showError();
    }

    @OnClick(R.id.recall_button)
    void onRecallClicked() {
        presenter.startRecallWatch();
    }

    @OnClick(R.id.record_button)
    void onRecordClicked() {
        presenter.onRecordClick();
    }

    @OnClick(R.id.play_button)
    void onPlayClicked() {
        presenter.onWatchClick();
    }

    @OnClick({R.id.recording_expriration_linearlayout})
    void onExpirationStatusClicked() {
        presenter.showRecordingExpirationInfo();
    }

    @OnClick({R.id.recording_status_linearlayout})
    public void onRecordingStatusClicked() {
        presenter.showQualitySdInfo();
    }

    /**
     * Runs the base behavior first, then asks the presenter to reload its data.
     */
    @Override
    public void onContentShown() {
        super.onContentShown();
        presenter.refresh();
    }

    /**
     * Returns whether the fragment is currently added to an activity.
     */
    @Override
    public boolean isRecording() {
        return isAdded();
    }

    /**
     * Sets the bar's value on the scale given by setRecordingLength; e.g. with length 3600 and
     * progress 900 the bar is a quarter full.
     */
    @Override
    public void setPlaceholderResId(final int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setRecordingLength(final int length) {
        progressBar.setMax(length);
    }

    /**
     * The action button is bound only in the full layout; the mini layout keeps its own.
     */
    @Override
    public boolean isAvailable() {
        // True exactly when getLayoutId picks the compact layout, that is when details_bundle_type
        // is 0.
        return getLayoutId() == R.layout.fragment_mini_detail;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the channel lock image.
     */
    @Override
    public void setBackgroundRes(final int visibility) {
        imageChannelLock.setVisibility(visibility);
    }

    /**
     * From here on, many view methods each set the text or visibility of one widget, as their
     * bodies show; e.g. setGenre writes the show title and setRating the episode title.
     */
    @Override
    public void setTitle(final CharSequence text) {
        textStartEnd.setText(text);
    }

    @Override
    public void setTextColor(final int visibility) {
        textStartEnd.setVisibility(visibility);
    }

    @Override
    public void setIconRes(final int visibility) {
        recallButton.setVisibility(visibility);
    }

    @Override
    public void setGenre(final CharSequence text) {
        textShowTitle.setText(text);
    }

    @Override
    public void setProgressColor(final int visibility) {
        textShowTitle.setVisibility(visibility);
    }

    @Override
    public void setRating(final CharSequence text) {
        textEpisodeTitle.setText(text);
    }

    @Override
    public void setPaddingTop(final int visibility) {
        textEpisodeTitle.setVisibility(visibility);
    }

    /**
     * Connects the tab strip to the details pager so the tabs follow its pages.
     */
    @Override
    public void showError() {
        pagerTabs.setViewPager(detailsPager);
    }

    @Override
    public void setFavorite(final boolean favorite) {
        pagerTabs.setHighlighted(favorite);
    }

    @Override
    public void setDuration(final CharSequence text) {
        playButton.setText(text);
    }

    @Override
    public void setMarginStart(final int visibility) {
        playButton.setVisibility(visibility);
    }

    /**
     * Returns the record button's visibility constant, e.g. View.VISIBLE or View.GONE;
     * getCurrentPosition does the same for the recall button.
     */
    @Override
    public int getProgress() {
        return recordingOptionButton.getVisibility();
    }

    @Override
    public int getTitleResId() {
        return R.string.show_details;
    }

    @Override
    public void track(final long channelId, final String name, final String title, final Tracking.TrackingObject trackingObject) {
        host.track(channelId, name, title, trackingObject);
    }

    @Override
    public void showAvodDetails(final AvodVideo avodVideo) {
        host.onAvodWatch(avodVideo);
    }

    @Override
    public int getCurrentPosition() {
        return recallButton.getVisibility();
    }

    @Override
    public void setMarginEnd(final int visibility) {
        actionButtons.setVisibility(visibility);
    }

    @Override
    public void setImageController(final DraweeController controller) {
        previewImage.setController(controller);
    }

    @Override
    public void enableButtons() {
        if (host != null) {
            host.onContentReady();
        }
    }

    @Override
    public void setRecordingStatusLiveIconText(final int resId) {
        recordingStatusLiveIconTextView.setText(resId);
    }

    @Override
    public void setRecordingStatusVisibility(final int visibility) {
        recordingStatusTextView.setVisibility(visibility);
    }

    /**
     * Shows or hides the quality container and the live status icon together.
     */
    @Override
    public void setRecordingQualityVisibility(final int visibility) {
        recordingQualityContainer.setVisibility(visibility);
        recordingStatusLiveIconTextView.setVisibility(visibility);
    }

    @Override
    public void setAlpha(final int visibility) {
        recordingOptionButton.setVisibility(visibility);
    }

    /**
     * Setting both keeps look and behavior in step: a non-recordable button is shown deactivated
     * and ignores taps.
     */
    @Override
    public void setRecordable(final boolean recordable) {
        recordingOptionButton.setActivated(recordable);
        recordingOptionButton.setClickable(recordable);
    }

    @Override
    public void setVisibility(final int resId) {
        recordingOptionIcon.setText(resId);
    }

    /**
     * Colors the icon and the label alike so they stay matched.
     */
    @Override
    public void setLayoutRes(final int color) {
        recordingOptionIcon.setTextColor(color);
        recordLabelTextView.setTextColor(color);
    }

    @Override
    public void setScrollY(final int resId) {
        recordLabelTextView.setText(resId);
    }

    @Override
    public void setSummary(final CharSequence text) {
        expirationStatusTextView.setText(text);
    }

    /**
     * setMaxLines and setElevation both set the shared expiration container, so whichever runs
     * last decides whether it is visible, while each controls its own child view.
     */
    @Override
    public void setMaxLines(final int visibility) {
        expirationView.setVisibility(visibility);
        expirationStatusTextView.setVisibility(visibility);
    }

    @Override
    public void setElevation(final int visibility) {
        expirationView.setVisibility(visibility);
        expirationIconView.setVisibility(visibility);
    }

    @Override
    public void setRecordingStatusText(final CharSequence text) {
        recordingStatusTextView.setText(text);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void setContentProvider(final DetailPagerAdapter adapter) {
        detailsPager.setAdapter(adapter);
    }

    /**
     * View.setTransitionName exists only from API 21, so on older devices the name is dropped.
     */
    @Override
    public void setDescription(final String description) {
        if (Build.VERSION.SDK_INT >= 21) {
            previewImage.setTransitionName(description);
        }
    }

    @Override
    public void showRetry() {
        retry();
    }

    @Override
    public void setRecordingQualityText(final CharSequence text) {
        recordingQualityTextView.setText(text);
    }

    @Override
    public void setRecordingQualityTextVisibility(final int visibility) {
        recordingQualityTextView.setVisibility(visibility);
    }

    @Override
    public void setPlayable(final boolean playable) {
        recordingQualityContainer.setEnabled(playable);
    }

    /**
     * Shows the text as a short toast rather than in a widget; getContext() is null once the
     * fragment is detached.
     */
    @Override
    public void setChannelName(final CharSequence text) {
        Toast.makeText(this.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * hideRetry and hideEmpty report connectivity problems, as a toast and as a Wi-Fi dialog
     * respectively.
     */
    @Override
    public void hideRetry() {
        Toast.makeText(this.getContext(), R.string.invalid_connectivity_title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideEmpty() {
        dataProvider.showWifiRequiredDialog();
    }

    /**
     * The dialog's button retries loading the screen.
     */
    @Override
    public void showSkeleton() {
        dataProvider.showNetworkRequiredDialog((dialog, which) -> retry());
    }

    /**
     * Makes both replay views visible before setting the hint; nothing in this class hides them
     * again.
     */
    @Override
    public void setSubtitle(final String subtitle) {
        replayTimeTextView.setVisibility(View.VISIBLE);
        replayTimeHintTextView.setVisibility(View.VISIBLE);
        replayTimeHintTextView.setText(subtitle);
    }

    @Override
    public void hideError() {
        previewImageLayout.setVisibility(View.GONE);
    }

    /**
     * The logo view is made visible first, so the URI is never loaded into a hidden view.
     */
    @Override
    public void setImageUri(final Uri uri) {
        channelLogo.setVisibility(View.VISIBLE);
        channelLogo.setImageURI(uri);
    }

    @Override
    public void showWatchIntent(final WatchIntentParams watchIntentParams) {
        host.startWatch(watchIntentParams);
    }

    /**
     * Hands control back to the presenter to open the details.
     */
    @Override
    public void hideSkeleton() {
        presenter.openDetails();
    }
}
