/*
 * Binds a Teaser into a carousel card. bindTeaser picks one of five binders by TeasableType and
 * teasable: TV series, editorial page, broadcast program, AVOD video, or a generic fallback. Each
 * binder fills text and images and installs click listeners that call the CarouselListener. bind
 * registers this holder with the RecordingProgramPresenter in four roles, and onAttached detaches
 * it, clears the views, model fields and refresh timer. Replayable broadcasts schedule a single
 * refresh after 30 seconds, whose onTick asks the TeaserHost to redraw the holder's current
 * position.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.recording.RecordingStatusView;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.tracking.RowLayout;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.PreviewTransitionNamer;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;
import com.lanvonex.mobile.adapter.CarouselAdapter;
import com.lanvonex.mobile.adapter.TeaserRotationTask;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.components.recording.RecordingsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

public class TeaserViewHolder extends BaseViewHolder implements RecordingButtonView, RecordingPresenter.RecordingProgram, RecordingStatusView, TeaserRotationTask.TickListener, ProgramBottomSheetDialogFragment.Listener, RecordingsListener {

    /**
     * Supplied by the adapter: redraws a position, looks up channel data by cid for broadcasts,
     * and gives the tracking object for an adapter position.
     */
    public interface TeaserHost {
        void notifyItemChanged(int position);

        ChannelData getLogoSource(String cid);

        Tracking.TrackingObject getTrackingAt(int position);
    }

    @Inject
    AndroidVersion buildInfo;
    @Inject
    NetworkMonitor screenHelper;
    @Inject
    DateFormatter timeFormatter;
    @Inject
    StringProvider textHelper;
    @Inject
    SessionPrefs config;

    @Inject
    ProgramHelper programHelper;
    @Inject
    PreviewTransitionNamer transitionNamer;
    @Inject
    TeaserTracking trackingBuilder;
    @Inject
    RecordingProgramPresenter recordingHelper;
    @Inject
    android.support.v4.app.FragmentManager fragmentManager;
    @Inject
    ProgramBottomSheetDialogFragment bottomSheet;


    @BindView(R.id.item_container)
    CardView container;
    @BindView(R.id.image_container)
    View imageContainer;
    @BindView(R.id.itemImageView)
    SimpleDraweeView imageDraweeView;
    @BindView(R.id.logo)
    SimpleDraweeView logoDraweeView;
    @BindView(R.id.itemTitle)
    TextView titleTextView;
    @BindView(R.id.itemSubtitle)
    TextView subtitleTextView;
    @BindView(R.id.itemTimeTextView)
    TextView timeTextView;
    @BindView(R.id.itemProgressBar)
    ProgressBar progress;
    @BindView(R.id.item_list)
    TextView listButton;
    @BindView(R.id.itemPlayButtonTextView)
    TextView primaryButton;
    @BindView(R.id.moreInfoTextView)
    TextView moreInfoTextView;
    @BindView(R.id.itemLowerCardContainer)
    View lowerCard;
    @BindView(R.id.recordingStatusLiveIconTextView)
    RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;
    @BindView(R.id.item_record)
    TextView recordButton;

    private final CarouselAdapter.CarouselListener listener;
    private final TeaserHost host;
    /**
     * The row's position, fixed at construction; buildTrackingId pairs it with the item's current
     * adapter position.
     */
    private int position;
    private String sectionName;
    private String pageName;
    /**
     * Set by bindProgram and bindAvodVideo and cleared by onAttached; onInfoSelected opens the
     * video when avodVideo is set and the program otherwise.
     */
    private ProgramInfo programInfo;
    private AvodVideo avodVideo;
    /**
     * Passed to the bottom sheet as its logo; binders other than AVOD reset it to "" so a previous
     * video's logo is not shown.
     */
    private String brandLogoUrl = "";
    /**
     * Holds the pending refresh for a replayable broadcast; cancelled on rebind and in onAttached.
     */
    private Timer refreshTimer;
    private ChannelData logoSource;
    private String titleText;
    private String subtitleText;
    /**
     * Chooses between the presenter's bottom sheet and the generic one in onMoreInfoClick.
     */
    private boolean isBroadcast;


    /**
     * listener and host are required and checked non-null; sectionName, pageName and position are
     * used only to build tracking ids.
     */
    TeaserViewHolder(final ViewGroup container, final MobileComponent mobileComponent, final CarouselAdapter.CarouselListener listener, final TeaserHost host, final String sectionName, final String pageName, final int position) {
        super(R.layout.view_carrousel_item, container, mobileComponent);
        this.listener = Preconditions.checkNotNull(listener);
        this.host = Preconditions.checkNotNull(host);
        this.sectionName = sectionName;
        this.pageName = pageName;
        this.position = position;
    }

    @Override
    protected void bindModel(final MobileComponent component) {
        component.inject(this);
    }

    /**
     * With fullSize the card width becomes WRAP_CONTENT instead of the layout value; the height is
     * left as it is.
     */
    public void bind(final boolean fullSize, final Teaser teaser) {
        if (fullSize) {
            final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(layoutParams);
        }

        // The presenter is attached before bindTeaser runs, and for broadcasts bindProgram ends by
        // handing it the program.
        recordingHelper.attachView((RecordingPresenter.RecordingProgram) this);
        recordingHelper.setStatusView((RecordingStatusView) this);
        recordingHelper.setButtonView((RecordingButtonView) this);
        recordingHelper.setRecordingsListener((RecordingsListener) this);

        bindTeaser(teaser);
    }

    private void bindTeaser(final Teaser teaser) {
        if (teaser == null) {
            return;
        }

        // Reset before dispatch so that a series, editorial or generic teaser never keeps the
        // broadcast bottom sheet from an earlier bind.
        isBroadcast = false;

        if (TeasableType.TV_SERIES.equals(teaser.getTeasableType())) {
            bindTvSeries(teaser);
        } else if (TeasableType.EDITORIAL_PAGE.equals(teaser.getTeasableType())) {
            bindEditorial(teaser);
        } else {
            final Parcelable teasable = teaser.getTeasable();
            // A TV_BROADCAST or AVOD_VIDEO teaser with a null teasable falls through to
            // bindGenericTeaser.
            isBroadcast = TeasableType.TV_BROADCAST.equals(teaser.getTeasableType()) && teasable != null;
            if (isBroadcast) {
                bindProgram(teaser, (ProgramInfo) teasable);
            } else if ( TeasableType.AVOD_VIDEO.equals(teaser.getTeasableType()) && teasable != null) {
                bindAvodVideo(teaser, (AvodVideo) teasable);
            } else {
                bindGenericTeaser(teaser);
            }
        }
    }

    /**
     * Used for unrecognised types and as the base for editorial pages. Images are 480x270 on Wi-Fi
     * or better, else 320x180.
     */
    private void bindGenericTeaser(final Teaser teaser) {
        final boolean isWifiOrBetter = screenHelper.isWifiOrBetter();
        brandLogoUrl = "";
        titleText = teaser.getTitle();
        subtitleText = teaser.getText();

        titleTextView.setText(titleText);
        subtitleTextView.setText(subtitleText);

        final String image = teaser.getImage(config.getImageBaseUrl(), isWifiOrBetter ? "480x270" : "320x180");

        if (!textHelper.isBlank(image)) {
            imageDraweeView.setImageURI(Uri.parse(image));
        }
        // The whole card opens the teaser URL only when that URL is not blank; otherwise no card
        // listener is set here.
        if (!textHelper.isBlank(teaser.getUrl())) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    listener.showInfo(teaser.getUrl());
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindAvodVideo(final Teaser teaser, final AvodVideo avodVideo) {
        final boolean isWifiOrBetter = screenHelper.isWifiOrBetter();
        // Stored on the holder so the click listeners and onInfoSelected act on this video.
        this.avodVideo = avodVideo;
        titleText = teaser.getTitle();
        subtitleText = teaser.getText();

        titleTextView.setText(titleText);

        final String image = teaser.getImage(config.getImageBaseUrl(), isWifiOrBetter ? "480x270" : "320x180");
        if (!textHelper.isBlank(image)) {
            imageDraweeView.setImageURI(Uri.parse(image));
        }

        brandLogoUrl = avodVideo.getBrandLogo(config.getLogoBaseUrl(), "240x135", true);

        // A blank brand logo is normalised to "", so the bottom sheet always receives a non-null
        // string.
        if (!textHelper.isBlank(brandLogoUrl)) {
            logoDraweeView.setImageURI(Uri.parse(brandLogoUrl));
        } else {
            brandLogoUrl = "";
        }

        // The transition name set here is later checked in the click handlers to decide whether
        // the image is passed as a shared element.
        if (buildInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            imageDraweeView.setTransitionName(transitionNamer.buildTransitionName(this.avodVideo));
        }

        moreInfoTextView.setVisibility(View.VISIBLE);
        subtitleTextView.setText(subtitleText);
        timeTextView.setText(programHelper.getDurationText(this.avodVideo));

        primaryButton.setText(R.string.ic_z_play);
        primaryButton.setVisibility(View.VISIBLE);

        // The image area opens the video's details, while the lower card opens the video itself.
        imageContainer.setOnClickListener(avodClickListener);

        lowerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final List<View> sharedView = new ArrayList<>();
                // The image is passed as a shared view only on Lollipop or later and only when a
                // transition name was set, so older devices get an empty list.
                if (buildInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP) &&
                    !TextUtils.isEmpty(imageDraweeView.getTransitionName())) {
                    sharedView.add(imageDraweeView);
                }
                listener.openAvodVideo(TeaserViewHolder.this.avodVideo, sharedView, getTrackingObject());
            }
        });

        applyRipple(lowerCard);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindProgram(final Teaser teaser, final ProgramInfo programInfo) {
        final boolean isWifiOrBetter = screenHelper.isWifiOrBetter();
        // Channel data for the program's cid may be null; the thumbnail, primary button and logo
        // below are then skipped.
        logoSource = host.getLogoSource(programInfo.getCid());
        this.programInfo = programInfo;

        titleTextView.setText(this.programInfo.getTitle());

        subtitleTextView.setText(this.programInfo.getEpisodeTitle());

        // A replayable program with channel data shows the channel's live thumbnail and schedules
        // a rebind so that image is renewed.
        if (programHelper.isReplayable(this.programInfo) && logoSource != null) {
            final String thumbUrl = logoSource.getThumbnailUrl(isWifiOrBetter ?
                    "480x272" : "320x180");

            // Any earlier timer is cancelled first, so at most one refresh is pending per holder.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            final TeaserRotationTask refreshTask = new TeaserRotationTask(this, this);
            // A non-daemon Timer runs the task once after 30 * 1000 = 30000 ms; the task is built
            // with this holder passed in.
            refreshTimer = new Timer(false);
            refreshTimer.schedule(refreshTask, 30 * 1000);

            // random fragment defeats the image cache so the live thumbnail is refreshed
            if (!TextUtils.isEmpty(thumbUrl)) {
                imageDraweeView.setImageURI(Uri.parse(thumbUrl + "#" + Math.random()));
            }
        } else {
            // Programs that are not replayable, or that have no channel data, use the teaser's own
            // image and a program transition name instead.
            final String image = teaser.getImage(config.getImageBaseUrl(), isWifiOrBetter ? "480x270" : "320x180");

            refreshTimer = null;

            if (!textHelper.isBlank(image)) {
                imageDraweeView.setImageURI(Uri.parse(image));
            }

            if (buildInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                imageDraweeView.setTransitionName(programHelper.getTransitionName(this.programInfo));
            }
        }

        // The progress bar is filled by the program helper and shown only for replayable programs;
        // otherwise it is INVISIBLE, so it still takes up its space.
        if (programHelper.isReplayable(this.programInfo)) {
            programHelper.updateProgress(progress, this.programInfo);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.INVISIBLE);
        }

        timeTextView.setText(timeFormatter.formatProgramDate(this.programInfo, DateFormatter.DateStyle.MINI));

        // updatePrimaryButton reads logoSource directly, so it runs only when channel data was
        // found.
        if (this.logoSource != null) {
            updatePrimaryButton();
        }

        if (logoSource != null) {
            final Uri logoUri = logoSource.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
            logoDraweeView.setImageURI(logoUri);
        }

        moreInfoTextView.setVisibility(View.VISIBLE);

        // Tapping the lower card does the same as choosing info in the bottom sheet.
        lowerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onInfoSelected();
            }
        });

        applyRipple(lowerCard);

        recordingHelper.setProgramInfo(this.programInfo);
    }

    /**
     * Covers three cases. A watchable program shows play, or a lock when the channel is not
     * available on the current connection, and its image opens the channel. A program that has
     * already started and can be recalled shows restart and opens its details. Any other program
     * shows no primary button, and its image forwards the tap to the lower card.
     */
    private void updatePrimaryButton() {
        if (programHelper.isWatchable(programInfo)) {
            if (logoSource.isAvailableOnCurrentConnection()) {
                primaryButton.setText(R.string.ic_z_play);
            } else {
                primaryButton.setText(R.string.ic_z_locked);
            }
            primaryButton.setVisibility(View.VISIBLE);
            imageContainer.setOnClickListener(logoClickListener);
        } else if (!programHelper.isStartInFuture(programInfo) && (programHelper.canRecall(logoSource, programInfo) ||
                programHelper.isSelectiveRecallable(programInfo))) {
            primaryButton.setText(R.string.ic_z_restart);
            primaryButton.setVisibility(View.VISIBLE);
            imageContainer.setOnClickListener(programClickListener);
        } else {
            imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    lowerCard.performClick();
                }
            });
        }
    }

    /**
     * Fills the card as a generic teaser, then replaces the image and lower-card actions so both
     * report the teasable id with this card's tracking id.
     */
    private void bindEditorial(final Teaser teaser) {
        bindGenericTeaser(teaser);

        moreInfoTextView.setVisibility(View.VISIBLE);

        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onTrackingUpdate(teaser.getTeasableId(), buildTrackingId());
            }
        });

        lowerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onTrackingUpdate(teaser.getTeasableId(), buildTrackingId());
            }
        });
    }

    /**
     * Both the image and the lower card trigger onReminderAdded with the id and title captured at
     * bind time; the list button is shown and more-info is hidden.
     */
    private void bindTvSeries(final Teaser teaser) {
        final boolean isWifiOrBetter = screenHelper.isWifiOrBetter();
        titleText = teaser.getTitle();

        titleTextView.setText(titleText);

        final String image = teaser.getImage(config.getImageBaseUrl(), isWifiOrBetter ? "480x270" : "320x180");

        if (!textHelper.isBlank(image)) {
            imageDraweeView.setImageURI(Uri.parse(image));
        }

        final String logo = teaser.getLogo(config.getLogoBaseUrl(), "480x270", true);
        if (!textHelper.isBlank(logo)) {
            logoDraweeView.setImageURI(Uri.parse(logo));
        }

        listButton.setVisibility(View.VISIBLE);
        moreInfoTextView.setVisibility(View.GONE);

        final String teasableId = teaser.getTeasableId();
        final String title = teaser.getTitle();

        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onReminderAdded(teasableId, title);
            }
        });

        lowerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onReminderAdded(teasableId, title);
            }
        });

        applyRipple(lowerCard);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyRipple(final View container) {
        if (buildInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            container.setBackgroundResource(R.drawable.ripple_effect);
        }
    }

    /**
     * Looks up tracking by the holder's current adapter position at click time, not by a position
     * stored at bind.
     */
    private Tracking.TrackingObject getTrackingObject() {
        return host.getTrackingAt(getAdapterPosition());
    }

    /**
     * Returns the card to a neutral state before reuse: listeners removed, texts and progress
     * cleared, placeholder image shown, refresh timer cancelled, model references dropped and the
     * presenter detached.
     */
    @Override
    public void onAttached() {
        imageContainer.setOnClickListener(null);
        lowerCard.setOnClickListener(null);
        primaryButton.setVisibility(View.GONE);
        listButton.setVisibility(View.GONE);
        titleTextView.setText("");
        timeTextView.setText("");
        subtitleTextView.setText("");
        progress.setProgress(0);
        progress.setVisibility(View.INVISIBLE);
        // Builds a Fresco res: URI whose path is the placeholder drawable's resource id.
        Uri imageUri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.tvod_preview_placeholder))
                .build();
        imageDraweeView.setImageURI(imageUri);

        // Cancelling here stops a pending refresh from redrawing a position that now shows
        // different content.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        recordingStatusLiveIconTextView.setVisibility(View.INVISIBLE);
        programInfo = null;
        logoSource = null;
        avodVideo = null;
        recordingHelper.detachView();
    }

    /**
     * Redraws the item through the host so the adapter binds it again, which loads a fresh
     * thumbnail URL.
     */
    @Override
    public void onTick() {
        final int apos = getAdapterPosition();

        // NO_POSITION means the holder is no longer in the adapter, so there is nothing to redraw.
        if (apos == RecyclerView.NO_POSITION) {
            return;
        }

        host.notifyItemChanged(apos);
    }

    @Override
    public void setRecordingStatusText(final int status) {
        recordingStatusLiveIconTextView.setText(status);
    }

    @Override
    public void setRecordingStatusVisibility(final int status) {
        recordingStatusLiveIconTextView.setVisibility(status);
    }

    @Override
    public void setRecordingButtonText(final int text) {

    }

    @Override
    public void setRecordingButtonIconFont(final int recordButtonIcon) {
        // These recording button updates apply only to programs that have not started yet.
        if (programHelper.isStartInFuture(programInfo)) {
            recordButton.setText(recordButtonIcon);
        }
    }

    @Override
    public void setRecordingButtonColor(final int recordingButtonsIconColorRes) {
        if (programHelper.isStartInFuture(programInfo)) {
            recordButton.setTextColor(recordingButtonsIconColorRes);
        }
    }

    /**
     * For programs that start in the future, this replaces the image listener set by
     * updatePrimaryButton: a visible record button makes the image start a recording, and a hidden
     * one leaves the image with no action.
     */
    @Override
    public void setRecordingButtonVisibility(final int recordButtonVisibility) {
        if (programHelper.isStartInFuture(programInfo)) {
            recordButton.setVisibility(recordButtonVisibility);
            if (recordButtonVisibility == View.VISIBLE) {
                imageContainer.setOnClickListener(recordClickListener);
            } else {
                imageContainer.setOnClickListener(null);
            }
        }
    }

    /**
     * These listeners are created once per holder and read the model fields at click time, so they
     * always act on the currently bound program, channel or video.
     */
    private final View.OnClickListener logoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            listener.openItem(logoSource, getTrackingObject());
        }
    };

    private final View.OnClickListener programClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            listener.openProgramDetails(programInfo, getTrackingObject());
        }
    };

    private final View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The current item's tracking name is passed as the first argument to the presenter's
            // recording action.
            recordingHelper.onRecordingButtonClicked(getTrackingObject().getName(), "");
        }
    };

    private final View.OnClickListener avodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            listener.openAvodDetails(TeaserViewHolder.this.avodVideo, getTrackingObject());
        }
    };

    /**
     * Broadcasts open the presenter's bottom sheet. Every other teaser opens the injected sheet
     * built from the stored title, subtitle and brand logo, with this holder as its listener, so
     * an info choice comes back to onInfoSelected.
     */
    @OnClick(R.id.moreInfoTextView)
    void onMoreInfoClick() {
        if (isBroadcast) {
            recordingHelper.showBottomSheet(buildTrackingId(), "");
        } else {
            final BaseProgramBottomSheet bottomSheetModel = new BaseProgramBottomSheet(titleText, subtitleText, brandLogoUrl, true, buildTrackingId(), "");
            bottomSheet.setListener(this);
            bottomSheet.showProgram(fragmentManager, bottomSheetModel);
        }
    }

    /**
     * Opens the bound video when one is set; otherwise opens the bound program. The image is a
     * shared view under the same Lollipop and transition-name check as the lower card.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onInfoSelected() {
        final List<View> sharedView = new ArrayList<>();
        if (buildInfo.isAtLeast(Build.VERSION_CODES.LOLLIPOP) &&
                !textHelper.isBlank(imageDraweeView.getTransitionName())) {
            sharedView.add(imageDraweeView);
        }
        if (avodVideo != null) {
            listener.openAvodVideo(TeaserViewHolder.this.avodVideo, sharedView, getTrackingObject());
        } else {
            listener.openProgram(TeaserViewHolder.this.programInfo, sharedView, getTrackingObject());
        }
    }

    @Override
    public void onActionSelected(final RecordingViewState.RecordingVariant action, final String teaserTrackingTitle, final String teaserTrackingObject) {
        //nothing to do here
    }

    /**
     * Combines page, section, carousel layout, row position and the current adapter position into
     * a hub-row tracking entry, and returns only its name.
     */
    private String buildTrackingId() {
        return trackingBuilder.createHubRowTracking(pageName, sectionName, RowLayout.CAROUSEL, position, getAdapterPosition()).getName();
    }
}
