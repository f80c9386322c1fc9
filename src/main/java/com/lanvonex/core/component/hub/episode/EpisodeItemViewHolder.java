/*
 * A RecyclerView row holder for one episode card. The constructor inflates the layout, looks up
 * each child view once, attaches the time and recording-status presenters, and registers the
 * holder as the recording presenter's state listener. bind() pushes an EpisodeViewState into each
 * sub-view's presenter and renders it. It then picks the click behaviour and card style from the
 * playable flag and isAfterNow(), and toggles the selected overlay and the more-info view. Every
 * click is forwarded to the ActionListener set through setListener, and tracking objects are
 * looked up by the holder's current adapter position.
 */
package com.lanvonex.core.component.hub.episode;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.series.EpisodeViewState;
import com.lanvonex.core.component.hub.teaser2.ActionListener;
import com.lanvonex.core.component.hub.teaser2.HubAction;
import com.lanvonex.core.component.hub.teaser2.OpenProgramDetails;
import com.lanvonex.core.component.hub.teaser2.PlayRecording;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.ViewUtilsKt;
import com.lanvonex.core.views.live.LiveProgressBarView;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.LiveProgressTimeTextView;
import com.lanvonex.core.views.live.LiveThumbImageView;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public final class EpisodeItemViewHolder extends RecyclerView.ViewHolder implements RecordingPresenter.RecordingStateListener {

    private final CollectionTrackingProvider collectionTrackingProvider;
    /**
     * May be null. Every click handler checks it first, so clicks are silently dropped until a
     * listener is set.
     */
    private ActionListener listener;
    private final CardView viewRoot;
    private final TextView titleTextView;
    private final TextView episodeDescriptionTextView;
    private final TextView seasonAndEpisodeTextView;
    private LiveProgressBarView liveProgressBarView;
    private RecordingStatusLiveIconTextView recordingStatusLiveIconTextView;
    private LiveProgressTimeTextView liveProgressTimeTextView;
    private LiveThumbImageView thumbImageView;
    private final TextView moreInfoTextView;
    private final View imageGradientView;
    private final FrameLayout selectedOverlay;

    public EpisodeItemViewHolder(ViewGroup parent,
                                 LiveProgressTimePresenter liveProgressTimeViewPresenter,
                                 RecordingPresenter recordingStatusLiveIconPresenter,
                                 CollectionTrackingProvider collectionTrackingProvider) {
        // The layout is inflated with attachToRoot false, which leaves attaching the row to the
        // RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_type_episode_item, parent, false));
        this.collectionTrackingProvider = collectionTrackingProvider;
        View itemView = this.itemView;
        this.viewRoot = (CardView) itemView.findViewById(ViewIds.CastViewIds.viewRoot);
        this.titleTextView = (TextView) itemView.findViewById(ViewIds.CastViewIds.titleTextView);
        this.episodeDescriptionTextView = (TextView) itemView.findViewById(ViewIds.CastViewIds.episodeDescriptionTextView);
        this.seasonAndEpisodeTextView = (TextView) itemView.findViewById(ViewIds.CastViewIds.seasonAndEpisodeNoTextView);
        this.liveProgressBarView = (LiveProgressBarView) itemView.findViewById(ViewIds.CastViewIds.itemLiveProgressBarView);
        this.recordingStatusLiveIconTextView = (RecordingStatusLiveIconTextView) itemView.findViewById(ViewIds.CastViewIds.recordingStatusLiveIconTextView);
        this.liveProgressTimeTextView = (LiveProgressTimeTextView) itemView.findViewById(ViewIds.CastViewIds.itemLiveProgressTimeTextView);
        this.thumbImageView = (LiveThumbImageView) itemView.findViewById(ViewIds.CastViewIds.itemImageView);
        this.moreInfoTextView = (TextView) itemView.findViewById(ViewIds.CastViewIds.moreInfoTextView);
        this.imageGradientView = itemView.findViewById(ViewIds.CastViewIds.imageGradient);
        this.selectedOverlay = (FrameLayout) itemView.findViewById(ViewIds.CastViewIds.selectedOverlay);
        this.liveProgressTimeTextView.setLiveProgressTimeViewPresenter(liveProgressTimeViewPresenter);
        // The compact date style is set on the presenter instance that was passed in, so any other
        // view sharing that instance gets the same style.
        liveProgressTimeViewPresenter.setDateStyle(DateFormatter.DateStyle.COMPACT);
        this.recordingStatusLiveIconTextView.setRecordingStatusLiveIconViewPresenter(recordingStatusLiveIconPresenter);
        // The presenter is read back through the view rather than taken from the parameter.
        // Listener registration is skipped if the view returns null.
        RecordingPresenter recordingStatusLiveIconViewPresenter = this.recordingStatusLiveIconTextView.getRecordingStatusLiveIconViewPresenter();
        if (recordingStatusLiveIconViewPresenter != null) {
            // This registration is what makes the presenter call onRecordingViewStateChanged
            // below.
            recordingStatusLiveIconViewPresenter.setListener((RecordingPresenter.RecordingStateListener) this);
        }
    }

    public final ActionListener getListener() {
        return this.listener;
    }

    public final void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * The sub-views are rendered first, and the click action and visibility flags are applied
     * after them. For example, bind(state, false, true) shows the overlay and hides more-info, and
     * clicks go through the playable branch of bindClickAction.
     */
    public final void bind(EpisodeViewState viewState, boolean selected, boolean playable) {
        updateLiveProgress(viewState);
        updateLiveProgressTime(viewState);
        updateTitles(viewState);
        setSeasonAndEpisodeText(viewState.getEpisodeNumberText());
        updateThumbImage(viewState);
        RecordingStatusLiveIconTextView recordingStatusLiveIconTextView = this.recordingStatusLiveIconTextView;
        // 0 is View.VISIBLE. The status view is made visible on every bind before its presenter is
        // updated and rendered.
        recordingStatusLiveIconTextView.setVisibility(0);
        updateRecordingStatus(viewState);
        updateCardHighlight(viewState.isContinueWatching());
        bindClickAction(viewState, playable);
        FrameLayout selectedOverlay = this.selectedOverlay;
        ViewUtilsKt.setVisible(selectedOverlay, selected);
        TextView moreInfoTextView = this.moreInfoTextView;
        // This runs last, so it overrides any more-info visibility set by
        // onRecordingViewStateChanged during the earlier render calls in this bind.
        ViewUtilsKt.setVisible(moreInfoTextView, !playable);
    }

    // Playable items open the item, upcoming ones the program details, others play the recording.
    private final void bindClickAction(EpisodeViewState viewState, boolean playable) {
        // The playable check comes first, so a playable item takes this branch even when
        // isAfterNow() is true. Its click handler calls onCancelRecording with the hub item view
        // state.
        if (playable) {
            setItemClickListener(viewState.getHubItemViewState());
            applyPlayableStyle();
        } else if (viewState.isAfterNow()) {
            setContentClickListener(viewState);
            applyUpcomingStyle();
        } else {
            // The recording id may be null. The handler installed below then ignores clicks, for
            // example playable=false, isAfterNow()=false, recordingId=null.
            setProgramClickListener(viewState.getHubItemViewState().getHubItem().getRecordingId());
            applyPlayableStyle();
        }
    }

    /**
     * setOnClickListener replaces any earlier handler on the card, so a recycled holder keeps only
     * the handler from its latest bind.
     */
    private final void setItemClickListener(final HubItemViewState<ProgramHubItem> hubItemViewState) {
        this.viewRoot.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActionListener actionListener = EpisodeItemViewHolder.this.getListener();
                if (actionListener != null) {
                    actionListener.onCancelRecording(hubItemViewState);
                }
            }
        });
    }

    /**
     * The id captured here is the recording id passed by bindClickAction. The null check is done
     * at click time, not at bind time.
     */
    private final void setProgramClickListener(final Long programId) {
        this.viewRoot.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (programId != null) {
                    ActionListener actionListener = EpisodeItemViewHolder.this.getListener();
                    if (actionListener != null) {
                        // The tracking object is computed when the click happens, using the
                        // adapter position at that moment.
                        actionListener.onActionSelected((HubAction) new PlayRecording(programId), EpisodeItemViewHolder.this.getTrackingObject());
                    }
                }
            }
        });
    }

    private final void setContentClickListener(final EpisodeViewState viewState) {
        this.viewRoot.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The hub item is read from the captured view state on each click.
                // OpenProgramDetails carries the program id, the cid and the hub item view state
                // id.
                ProgramHubItem programHubItem = viewState.getHubItemViewState().getHubItem();
                ActionListener actionListener = EpisodeItemViewHolder.this.getListener();
                if (actionListener != null) {
                    actionListener.onActionSelected((HubAction) new OpenProgramDetails(programHubItem.getProgramId(), programHubItem.getCid(), viewState.getHubItemViewState().getId()), EpisodeItemViewHolder.this.getTrackingObject());
                }
            }
        });
    }

    /**
     * A null text hides the view with 8 (View.GONE) and leaves its old text in place. Non-null
     * text is set and shown with 0 (View.VISIBLE). For example, null gives GONE, and any string
     * gives VISIBLE with that text.
     */
    private final void setSeasonAndEpisodeText(String seasonAndEpisodeText) {
        int i = 8;
        TextView seasonAndEpisodeNumberTextView = this.seasonAndEpisodeTextView;
        if (seasonAndEpisodeText != null) {
            TextView seasonAndEpisodeNumberTextView2 = this.seasonAndEpisodeTextView;
            seasonAndEpisodeNumberTextView2.setText((CharSequence) seasonAndEpisodeText);
            i = 0;
        }
        seasonAndEpisodeNumberTextView.setVisibility(i);
    }

    /**
     * The recording presenter calls this back. It shows more-info and replaces that view's click
     * handler so the given states are forwarded to onRecordingAction. Nothing here hides the view
     * again; only the next bind resets it from the playable flag.
     */
    @Override
    public void onRecordingViewStateChanged(final HubItemViewState<ProgramHubItem> hubItemViewState, final RecordingViewState recordingViewState) {
        TextView moreInfoTextView = this.moreInfoTextView;
        moreInfoTextView.setVisibility(0);
        this.moreInfoTextView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActionListener actionListener = EpisodeItemViewHolder.this.getListener();
                if (actionListener != null) {
                    actionListener.onRecordingAction(hubItemViewState, recordingViewState);
                }
            }
        });
    }

    private final void updateRecordingStatus(EpisodeViewState viewState) {
        // The data is set before the time range. If the presenter is null, both setters are
        // skipped, but render() still runs.
        RecordingPresenter recordingViewStatePresenter = this.recordingStatusLiveIconTextView.getRecordingStatusLiveIconViewPresenter();
        if (recordingViewStatePresenter != null) {
            recordingViewStatePresenter.setRecordingData(viewState.getHubItemViewState());
        }
        RecordingPresenter recordingViewStatePresenter2 = this.recordingStatusLiveIconTextView.getRecordingStatusLiveIconViewPresenter();
        if (recordingViewStatePresenter2 != null) {
            recordingViewStatePresenter2.setTimeRange(viewState.getHubItemViewState().getLiveInterval());
        }
        this.recordingStatusLiveIconTextView.render();
    }

    /**
     * The thumbnail presenter is fetched for each setter with no null check, unlike the time and
     * recording presenters.
     */
    private final void updateThumbImage(EpisodeViewState viewState) {
        // The image uri, live thumbnail and interval are all set before the single render call.
        this.thumbImageView.getLiveThumbImageViewPresenter().setImageUri(viewState.getHubItemViewState().getImageUri());
        this.thumbImageView.getLiveThumbImageViewPresenter().setLiveThumbnail(viewState.getLiveThumbnail());
        this.thumbImageView.getLiveThumbImageViewPresenter().setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        this.thumbImageView.render();
    }

    private final void updateLiveProgress(EpisodeViewState viewState) {
        // Non-live progress and the live interval are both set before a single render.
        this.liveProgressBarView.getLiveProgressViewPresenter().setNonLiveProgress(viewState.getHubItemViewState().getNonLiveProgress());
        this.liveProgressBarView.getLiveProgressViewPresenter().setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        this.liveProgressBarView.render();
    }

    private final void updateLiveProgressTime(EpisodeViewState viewState) {
        // If the view has no presenter, the interval is skipped but render() is still called.
        LiveProgressTimePresenter liveProgressTimePresenter = this.liveProgressTimeTextView.getLiveProgressTimeViewPresenter();
        if (liveProgressTimePresenter != null) {
            liveProgressTimePresenter.setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        }
        this.liveProgressTimeTextView.render();
    }

    private final void updateTitles(EpisodeViewState viewState) {
        TextView titleTextView = this.titleTextView;
        // Title and subtitle are set unconditionally on every bind, so a recycled holder never
        // keeps the previous item's text.
        titleTextView.setText((CharSequence) viewState.getHubItemViewState().getTitle());
        TextView subtitleTextView = this.episodeDescriptionTextView;
        subtitleTextView.setText((CharSequence) viewState.getHubItemViewState().getSubTitle());
    }

    /**
     * Only the four custom live views are released. The text views and the card are left as they
     * are.
     */
    public final void release() {
        this.thumbImageView.release();
        this.liveProgressBarView.release();
        this.liveProgressTimeTextView.release();
        this.recordingStatusLiveIconTextView.release();
    }

    /**
     * This undoes each change made by applyUpcomingStyle: text colour nuance80, background
     * resource 0 (none), zero padding, and the grey-out view set to GONE (8). Recycled holders
     * need this reset.
     */
    private final void applyPlayableStyle() {
        CardView cardView = this.viewRoot;
        LiveProgressTimeTextView liveProgressTimeTextView = this.liveProgressTimeTextView;
        Context context = cardView.getContext();
        liveProgressTimeTextView.setTextColor(TimeUtils.getThemeColor(context, R.color.nuance80));
        this.liveProgressTimeTextView.setBackgroundResource(0);
        this.liveProgressTimeTextView.setPadding(0, 0, 0, 0);
        ImageView imageView = (ImageView) cardView.findViewById(ViewIds.CastViewIds.greyOutView);
        imageView.setVisibility(8);
    }

    private final void applyUpcomingStyle() {
        CardView cardView = this.viewRoot;
        // The horizontal padding around the upcoming time label uses the space_normal dimension on
        // both sides, with no vertical padding.
        int spaceNormal = cardView.getResources().getDimensionPixelSize(R.dimen.space_normal);
        LiveProgressTimeTextView liveProgressTimeTextView = this.liveProgressTimeTextView;
        Context context = cardView.getContext();
        liveProgressTimeTextView.setTextColor(TimeUtils.getThemeColor(context, R.color.nuance20));
        this.liveProgressTimeTextView.setBackgroundResource(R.drawable.upcoming_content_background);
        this.liveProgressTimeTextView.setPadding(spaceNormal, 0, spaceNormal, 0);
        ImageView imageView = (ImageView) cardView.findViewById(ViewIds.CastViewIds.greyOutView);
        // 0 makes the grey-out view visible over upcoming items.
        imageView.setVisibility(0);
    }

    /**
     * Each branch sets both the card colour and the image gradient, so a recycled holder never
     * keeps the previous item's highlight. Continue-watching items get nuance40 and the
     * highlighted gradient; all others get teaser_carrousel_bg and the plain gradient.
     */
    private final void updateCardHighlight(boolean highlight) {
        CardView cardView = this.viewRoot;
        Context context = cardView.getContext();
        if (highlight) {
            CardView cardView2 = this.viewRoot;
            cardView2.setCardBackgroundColor(TimeUtils.getThemeColor(context, R.color.nuance40));
            this.imageGradientView.setBackgroundResource(R.drawable.teaser_image_linear_gradient_highlighted);
        } else if (!highlight) {
            CardView cardView3 = this.viewRoot;
            cardView3.setCardBackgroundColor(TimeUtils.getThemeColor(context, R.color.teaser_carrousel_bg));
            this.imageGradientView.setBackgroundResource(R.drawable.teaser_image_linear_gradient);
        }
    }

    public final Tracking.TrackingObject getTrackingObject() {
        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder has no
        // current adapter position. That value is passed to the provider as is.
        return this.collectionTrackingProvider.getTrackingObject(getAdapterPosition());
    }
}
