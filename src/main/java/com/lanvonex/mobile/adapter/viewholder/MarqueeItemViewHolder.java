/*
 * Binds one page of the highlights marquee: a teaser's image, title, subtitle, metadata and
 * buttons, and the actions its taps start. bindTeaser resets the shared views and then hands off
 * by teasable type to bindTvTeaser, bindAvodTeaser or bindEditorialTeaser. Each of these fills the
 * extra-info and time lines and sets listeners on the info, play and metadata-container views. Any
 * tap on a page whose image alpha is not exactly 1 or 0.9 only calls lockHandler.onPageSelected
 * and performs no action. For TV broadcasts the holder registers itself with recordingManager,
 * which then drives the record button and status through the setter methods until onAttached
 * detaches it.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.component.recording.RecordingEventListener;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.tracking.RowLayout;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.PreviewTransitionNamer;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;
import com.lanvonex.mobile.adapter.HubAdapter;
import com.lanvonex.mobile.adapter.MarqueeAdapter;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.components.recording.RecordingsListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Besides showing a teaser, the holder serves as the recording view for RecordingProgramPresenter:
 * bindTvTeaser registers it under all four implemented interfaces, so the presenter's calls to the
 * setter methods below update the record button and live status views.
 */
public class MarqueeItemViewHolder extends BaseViewHolder implements RecordingButtonView , RecordingPresenter.RecordingProgram,
        RecordingEventListener, RecordingsListener {

    private static final String TAG = "MarqueeItemViewHolder";

    @BindView(R.id.highlights_marquee_item_container)
    RelativeLayout container;

    @BindView(R.id.highlights_marquee_item_title)
    TextView title;

    @BindView(R.id.highlights_marquee_item_subtitle)
    TextView subtitle;

    @BindView(R.id.highlights_marquee_item_extra_info)
    TextView extraInfo;

    @BindView(R.id.highlights_marquee_item_time)
    TextView time;

    @BindView(R.id.highlights_marquee_item_info)
    View info;

    @BindView(R.id.highlights_marquee_item_image)
    SimpleDraweeView image;

    @BindView(R.id.highlights_marquee_item_record)
    TextView recordOptionsButtonTextView;

    @BindView(R.id.highlights_marquee_item_play)
    TextView play;

    @BindView(R.id.recordingStatusLiveIconTextView)
    RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;

    @BindView(R.id.highlights_marquee_item_metadata_container)
    View metadataContainer;

    /**
     * ProgramHelper under this name; it answers the watchable, future-start and recall checks, and
     * supplies the duration text and transition name.
     */
    @Inject
    ProgramHelper dateFormatter;

    @Inject
    DateFormatter timeFormatter;

    @Inject
    Resources resources;

    @Inject
    AndroidVersion versionChecker;

    @Inject
    ChannelLoader channelRepository;

    @Inject
    PreviewTransitionNamer transitionNameProvider;

    @Inject
    TeaserTracking trackingHelper;

    @Inject
    NetworkMonitor userSettings;

    @Inject
    RecordingProgramPresenter recordingManager;

    @Inject
    DialogHelper dataProvider;

    /**
     * Receives every navigation and tracking action; the holder itself never opens anything.
     */
    private HubAdapter.Listener itemClickListener;
    /**
     * Called with this holder's adapter position when a tap lands on a page that is not in front.
     */
    private MarqueeAdapter.PageSelectionListener lockHandler;
    /**
     * Set only by bindTvTeaser and cleared by onAttached; onInfoSelected reads it.
     */
    private ProgramInfo programInfo;
    private String sourceId;
    private String sectionId;
    /**
     * Recomputed on every bindTeaser; setRecordingButtonVisibility checks it.
     */
    private boolean isTvBroadcast;

    public MarqueeItemViewHolder(ViewGroup parent, HubAdapter.Listener itemClickListener,
        MarqueeAdapter.PageSelectionListener lockHandler, String sourceId, MobileComponent component, String sectionId) {
        super(R.layout.view_teaser_marquee_item, parent, component);
        this.itemClickListener = itemClickListener;
        this.lockHandler = lockHandler;
        this.sourceId = sourceId;
        this.sectionId = sectionId;
    }

    @Override
    protected void bindModel(MobileComponent component) {
        component.inject(this);
    }

    /**
     * The record button shows a glyph set by setRecordingButtonIconFont, so a text resource has
     * nowhere to go.
     */
    @Override
    public void setRecordingButtonText(int resId) {
      //Not used
    }

    @Override
    public void setRecordingStatusText(int resId) {
        recordingStatusLiveIconTextView.setText(resId);
    }

    @Override
    public void setRecordingStatusVisibility(int visibility) {
        recordingStatusLiveIconTextView.setVisibility(visibility);
    }

    /**
     * The button is a TextView, so the "icon" is a string resource drawn in an icon font and set
     * as its text.
     */
    @Override
    public void setRecordingButtonIconFont(int recordingButtonIconFont) {
        recordOptionsButtonTextView.setText(recordingButtonIconFont);
    }

    @Override
    public void setRecordingButtonColor(int recordingButtonColor) {
        recordOptionsButtonTextView.setTextColor(recordingButtonColor);
    }

    /**
     * The presenter decides visibility, but it takes effect only for a TV broadcast teaser; for
     * any other type the button stays GONE.
     */
    @Override
    public void setRecordingButtonVisibility(int recordingButtonVisibility) {
        recordOptionsButtonTextView.setVisibility(isTvBroadcast ? recordingButtonVisibility : View.GONE);
    }

    /**
     * Reads the ChannelData from the default tag and the position from the keyed tag; bindTvTeaser
     * sets both on the play view before it attaches this listener.
     */
    private final View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChannelData channelData = (ChannelData) v.getTag();
            int position =(int)v.getTag(R.id.highlights_carrousel_tag_key_position);
            itemClickListener.openItem(channelData, buildTrackingObject(position));
        }
    };

    /**
     * Unlike the channel listener, this one reads the program from a keyed tag, because the
     * restart path in bindTvTeaser stores ProgramInfo under its own key.
     */
    private View.OnClickListener restartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProgramInfo programInfo = (ProgramInfo) v.getTag(R.id.highlights_carrousel_tag_key_program);
            int position = (int) v.getTag(R.id.highlights_carrousel_tag_key_position);
            itemClickListener.openProgramDetails(programInfo, buildTrackingObject(position));
        }
    };

    /**
     * The default tag holds the AvodVideo set in bindAvodTeaser; a tag of null ends the tap before
     * the position is read.
     */
    private View.OnClickListener avodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AvodVideo avodVideo = (AvodVideo) v.getTag();
            if (avodVideo == null) {
                return;
            }
            int position =(int)v.getTag(R.id.highlights_carrousel_tag_key_position);
            itemClickListener.openAvodDetails(avodVideo, buildTrackingObject(position));
        }
    };

    /**
     * Opens the TV program only when the page is in front; otherwise it only asks for the page to
     * be selected. The image is passed as a shared element only on Lollipop or later, and only
     * when a transition name was set on it.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onInfoSelected() {
        if (!isImageShown()) {
            onLockedClick();
            return;
        }
        List<View> elements = new ArrayList<>();
        if (versionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(image.getTransitionName())) {
            elements.add(image);
        }
        itemClickListener.openProgram(programInfo, elements, buildTrackingObject(getAdapterPosition()));
    }

    /**
     * The page counts as in front only when the image alpha is exactly 1 or exactly 0.9, as set by
     * setImageAndMetadataAlpha; any other value makes taps select the page instead.
     */
    private boolean isImageShown() {
        return image.getAlpha() == 1f || image.getAlpha() == 0.9f;
    }

    /**
     * Reports the adapter position to the page listener, which decides how the page gets selected.
     */
    private void onLockedClick() {
        lockHandler.onPageSelected(getAdapterPosition());
    }

    /**
     * Drops the TV program and detaches the recording presenter, so callbacks from an earlier
     * binding no longer reach these views.
     */
    @Override
    public void onAttached() {
        super.onAttached();
        programInfo = null;
        recordingManager.detachView();
    }

    /**
     * Fills the holder from teasers.get(position). When position is past the end of the list, it
     * returns without changing any view.
     */
    public void bindTeaser(int position, List<Teaser> teasers, String backendUrl) {
        if (position >= teasers.size()) {
            return;
        }

        Teaser teaser = teasers.get(position);
        // The record button's position tag is set here for every teaser type, before the type is
        // known.
        recordOptionsButtonTextView.setTag(R.id.highlights_carrousel_tag_key_position, position);

        boolean isWifiOrBetter = userSettings.isWifiOrBetter();
        // Default image size; it is kept when the marquee height is not positive or when the
        // network check fails.
        String imageDimensions = "480x270";

        // With a positive dimension the container is 16:9 from the height. For example, 270 px
        // high gives 480 px wide. Only then, and only when userSettings.isWifiOrBetter() is true, is the
        // larger 640x360 image requested.
        int marqueeHeight = resources.getDimensionPixelSize(R.dimen.mobile_highlights_marquee_height);
        if (marqueeHeight > 0) {
            // Integer division rounds the width down: a height of 200 px gives 3200 / 9 = 355 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((marqueeHeight * 16) / 9, marqueeHeight);
            container.setLayoutParams(layoutParams);
            imageDimensions = isWifiOrBetter ? "640x360" : imageDimensions;
        } else {
            // With no positive height, the page fills the parent's width and wraps its content,
            // and the image stays at 480x270.
            container.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        String imageUrl = teaser.getImage(backendUrl, imageDimensions);
        // An empty URL leaves the image view with whatever it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            image.setImageURI(Uri.parse(imageUrl));
        }

        title.setText(teaser.getTitle());

        // The subtitle is shown only when the teaser has text and also allows a subtitle in the
        // marquee.
        if (TextUtils.isEmpty(teaser.getText()) || !teaser.getDisplaySubtitleInMarquee()) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(teaser.getText());
            subtitle.setVisibility(View.VISIBLE);
        }

        // Info, play and record start hidden on every bind; each type branch shows again only what
        // it uses.
        info.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        recordOptionsButtonTextView.setVisibility(View.GONE);

        // Cleared because editorial teasers never write extra info or time.
        extraInfo.setText("");
        time.setText("");
        // A TV broadcast counts only when its teasable is present. A TV teaser with a null
        // teasable matches no branch below, so only its image, title and subtitle are shown.
        isTvBroadcast = TeasableType.TV_BROADCAST.equals(teaser.getTeasableType()) && teaser.getTeasable() != null;

        if (isTvBroadcast) {
            bindTvTeaser(position, teaser, metadataContainer);
        } else if (TeasableType.AVOD_VIDEO.equals(teaser.getTeasableType()) && teaser.getTeasable() != null) {
            bindAvodTeaser(position, itemClickListener, teaser, metadataContainer);
        } else if (TeasableType.EDITORIAL_PAGE.equals(teaser.getTeasableType())) {
            bindEditorialTeaser(itemClickListener, teaser, metadataContainer);
        }
    }

    /**
     * Editorial pages have no play button: a tap on info sends a tracking update with the teasable
     * id and tracking name, and a tap on the container is passed on to info while info is visible.
     */
    private void bindEditorialTeaser(final HubAdapter.Listener listener, final Teaser teaser, View clickView) {
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImageShown()) {
                    onLockedClick();
                    return;
                }
                listener.onTrackingUpdate(teaser.getTeasableId(),
                        buildTrackingObject(getAdapterPosition()).getName());
            }
        });
        info.setVisibility(View.VISIBLE);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImageShown()) {
                    onLockedClick();
                    return;
                }
                if (info != null && info.getVisibility() == View.VISIBLE) {
                    info.performClick();
                }
            }
        });
    }

    /**
     * Shows an on-demand video. Extra info is built from the first category plus " | " in bold,
     * then the brand title; for example ["News"] with brand "Daily" gives "News | Daily", with
     * only "News | " in bold.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindAvodTeaser(final int position, final HubAdapter.Listener listener,
        Teaser teaser, View clickView) {
        final AvodVideo video = (AvodVideo) teaser.getTeasable();
        if(video==null){
            return;
        }
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImageShown()) {
                    onLockedClick();
                    return;
                }
                List<View> elements = new ArrayList<>();
                if (versionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(image.getTransitionName())) {
                    elements.add(image);
                }
                listener.openAvodVideo(video, elements, buildTrackingObject(position));
            }
        });
        info.setVisibility(View.VISIBLE);

        SpannableStringBuilder extraInfoBuilder = new SpannableStringBuilder();

        if (video.getCategories() != null) {
            if (!video.getCategories().isEmpty()) {
                extraInfoBuilder.append((CharSequence) video.getCategories().get(0));
                extraInfoBuilder.append(" | ");
                // The span runs from 0 to the current length, so it covers just the category and
                // the separator; text appended later is not bold.
                extraInfoBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, extraInfoBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        // The brand title is added only when the brand object exists and its title is not empty.
        // With no category and no brand, extra info stays empty.
        if (video.getBrand() != null && !TextUtils.isEmpty(video.getBrandTitle())) {
            extraInfoBuilder.append(new SpannableString(video.getBrandTitle()));
        }

        // Both tags are set before the listener, because avodClickListener reads the position and
        // the video from them.
        play.setTag(R.id.highlights_carrousel_tag_key_position, position);
        play.setVisibility(View.VISIBLE);
        play.setTag(video);
        play.setOnClickListener(avodClickListener);

        extraInfo.setText(extraInfoBuilder);
        time.setText(dateFormatter.getDurationText(video));

        // This name is what lets the info tap pass the image as a shared element.
        if (versionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            image.setTransitionName(transitionNameProvider.buildTransitionName(video));
        }


        // A tap on the container runs play if it is visible, otherwise info; on this path play is
        // always shown, so the tap opens the video details.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImageShown()) {
                    onLockedClick();
                    return;
                }
                if (play.getVisibility() == View.VISIBLE) {
                    play.performClick();
                } else if (info.getVisibility() == View.VISIBLE) {
                    info.performClick();
                }
            }
        });

    }

    /**
     * Shows a TV program. The play button's glyph and action depend on the program's timing and on
     * its channel, and the holder is registered with the recording presenter.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void bindTvTeaser(int position, Teaser teaser, View clickView) {
        // Kept in a field because onInfoSelected and the recording presenter use it after the bind
        // is over.
        programInfo = (ProgramInfo) teaser.getTeasable();

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoSelected();
            }
        });
        info.setVisibility(View.VISIBLE);
        SpannableStringBuilder extraInfoBuilder = new SpannableStringBuilder();

        if (programInfo.getCategoryList() != null) {
            if (!programInfo.getCategoryList().isEmpty()) {
                extraInfoBuilder.append((CharSequence) programInfo.getCategoryList().get(0));
                extraInfoBuilder.append(" | ");
                extraInfoBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, extraInfoBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Looks up the channel by the program's cid. When the channel is missing, the play button,
        // the channel title and the record click listener are all skipped.
        ChannelData channelData = (ChannelData) channelRepository.getChannelMap().get(programInfo.getCid());
        if (channelData != null) {

            boolean isPast = dateFormatter.isWatchable(programInfo);
            // When isWatchable is true, the play glyph depends on whether the channel is available
            // on the current connection, and a tap opens the channel. Otherwise a restart button
            // appears only when isStartInFuture is false and either recall check passes.
            if (isPast) {
                // The play glyph is shown even when the channel is locked on this connection; the
                // tap still opens the channel.
                if (channelData.isAvailableOnCurrentConnection()) {
                    play.setText(R.string.ic_z_play);
                } else {
                    play.setText(R.string.ic_z_locked);
                }
                play.setTag(R.id.highlights_carrousel_tag_key_position, position);
                play.setVisibility(View.VISIBLE);
                play.setTag(channelData);
                play.setOnClickListener(channelClickListener);
            } else {
                if (!dateFormatter.isStartInFuture(programInfo)) {
                    // A restart is offered when the channel allows recall for this program, or
                    // when the program is selectively recallable on its own.
                    boolean isRecallPossible = dateFormatter.canRecall(channelData, programInfo)
                        || dateFormatter.isSelectiveRecallable(programInfo);
                    if (isRecallPossible) {
                        play.setText(R.string.ic_z_restart);
                        play.setVisibility(View.VISIBLE);
                        play.setTag(R.id.highlights_carrousel_tag_key_position, position);
                        play.setTag(R.id.highlights_carrousel_tag_key_program, programInfo);
                        play.setOnClickListener(restartClickListener);
                    }
                }
            }
            // The channel title follows the bold "Category | " prefix, for example "Sports | "
            // followed by the channel name.
            extraInfoBuilder.append(new SpannableString(channelData.getTitle()));
            // The record button gets its click listener only here; its visibility comes from the
            // presenter through setRecordingButtonVisibility.
            recordOptionsButtonTextView.setOnClickListener(recordClickListener);

        }

        extraInfo.setText(extraInfoBuilder);
        // Program date in the MINI style of DateFormatter.
        time.setText(timeFormatter.formatProgramDate(programInfo, DateFormatter.DateStyle.MINI));

        if (versionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            image.setTransitionName(dateFormatter.getTransitionName(programInfo));
        }

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImageShown()) {
                    onLockedClick();
                    return;
                }
                if (play.getVisibility() == View.VISIBLE) {
                    play.performClick();
                } else if (info.getVisibility() == View.VISIBLE) {
                    info.performClick();
                }
            }
        });

        // Registration runs on every TV bind, even when the channel was not found, so the
        // recording status can show without a channel. The program is handed over last, after all
        // four roles are set.
        recordingManager.attachView((RecordingPresenter.RecordingProgram) this);
        recordingManager.setIconView((RecordingEventListener) this);
        recordingManager.setButtonView((RecordingButtonView) this);
        recordingManager.setRecordingsListener((RecordingsListener) this);
        recordingManager.setProgramInfo(programInfo);

    }

  /**
   * Opens the presenter's recording bottom sheet with the tracking name and an empty second
   * argument; while the page is not in front, it selects the page instead.
   */
  private View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isImageShown()) {
                onLockedClick();
                return;
            }
            recordingManager.showBottomSheet(buildTrackingObject(getAdapterPosition()).getName(), "");
        }
    };

    /**
     * Every tracking object uses the MARQUEE layout and row index 0; only the position changes.
     */
    private Tracking.TrackingObject buildTrackingObject(int position) {
        return trackingHelper.createHubRowTracking(sectionId, sourceId, RowLayout.MARQUEE, 0, position);
    }

    /**
     * Each alpha is set only when it differs from the current one. The image alpha set here is the
     * value isImageShown tests.
     */
    public void setImageAndMetadataAlpha(float imageAlpha, float metadataAlpha) {
        if (imageAlpha != image.getAlpha()) {
            image.setAlpha(imageAlpha);
        }
        if (metadataAlpha != metadataContainer.getAlpha()) {
            metadataContainer.setAlpha(metadataAlpha);
        }
    }

}
