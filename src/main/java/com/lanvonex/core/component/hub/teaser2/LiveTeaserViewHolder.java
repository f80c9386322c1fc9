/*
 * Binds a program hub item into a live teaser card. The card has title, subtitle, logo, thumbnail,
 * progress bar, progress time, recording status, an optional action button, and a lower container
 * with its own background and click. Construction wires the injected presenters into their views,
 * may fix the card width, and registers the holder as the recording listener. bind drives each
 * custom view through its presenter, and the recording presenter may call back
 * onRecordingViewStateChanged to reveal more-info. The collapsed flag decides both the click
 * actions and whether the button shows.
 */
package com.lanvonex.core.component.hub.teaser2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.core.util.ViewUtilsKt;
import com.lanvonex.core.views.live.LiveProgressBarView;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.LiveProgressTimeTextView;
import com.lanvonex.core.views.live.LiveThumbImageView;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.core.views.live.RecordingPresenter.RecordingStateListener;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public final class LiveTeaserViewHolder extends HubViewHolder implements RecordingStateListener {
    private final SimpleDraweeView logoView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView moreInfoView;
    private final TextView playButtonView;
    private final ViewGroup lowerCardContainer;
    private final LiveThumbImageView thumbImageView;
    private final LiveProgressBarView progressBarView;
    private final LiveProgressTimeTextView progressTimeView;
    private final RecordingStatusLiveIconTextView recordingStatusView;
    private final FrameLayout selectedOverlay;

    public LiveTeaserViewHolder(@NonNull ViewGroup parent, @Nullable Integer cardWidth,
                                @NonNull CollectionTrackingProvider collectionTrackingProvider,
                                @NonNull LiveProgressTimePresenter liveProgressTimeViewPresenter,
                                @NonNull RecordingPresenter recordingStatusLiveIconViewPresenter
    ) {
        super(parent, R.layout.teaser_viewholder, collectionTrackingProvider);

        titleView = itemView.findViewById(ViewIds.CastViewIds.itemTitle);
        subtitleView = itemView.findViewById(ViewIds.CastViewIds.itemSubtitle);
        progressBarView = itemView.findViewById(ViewIds.CastViewIds.itemLiveProgressBarView);
        progressTimeView = itemView.findViewById(ViewIds.CastViewIds.itemLiveProgressTimeTextView);
        lowerCardContainer = itemView.findViewById(ViewIds.CastViewIds.itemLowerCardContainer);
        thumbImageView = itemView.findViewById(ViewIds.CastViewIds.itemLiveThumbImageView);
        logoView = itemView.findViewById(ViewIds.CastViewIds.itemLogoDraweeView);
        playButtonView = itemView.findViewById(ViewIds.CastViewIds.itemPlayButtonTextView);
        moreInfoView = itemView.findViewById(ViewIds.CastViewIds.moreInfoTextView);
        recordingStatusView = itemView.findViewById(ViewIds.CastViewIds.recordingStatusLiveIconTextView);
        selectedOverlay = itemView.findViewById(ViewIds.CastViewIds.selectedOverlay);

        // A null width keeps the inflated layout width. Otherwise the existing layout params are
        // changed in place, so the inflated view must already carry params; for example, a
        // cardWidth of 320 makes the card 320 pixels wide.
        if (cardWidth != null) {
            itemView.getLayoutParams().width = cardWidth;
        }

        // Both presenters must be set before the recording presenter is read back from the view a
        // few lines below.
        progressTimeView.setLiveProgressTimeViewPresenter(liveProgressTimeViewPresenter);
        recordingStatusView.setRecordingStatusLiveIconViewPresenter(recordingStatusLiveIconViewPresenter);

        // Registering here lets setRecordingStatus, during bind, trigger
        // onRecordingViewStateChanged. When the view returns null, no listener is set and
        // more-info never gets a click handler.
        RecordingPresenter recordingPresenter = recordingStatusView.getRecordingStatusLiveIconViewPresenter();
        if (recordingPresenter != null) {
            recordingPresenter.setListener(this);
        }
    }

    /**
     * Rebinds every view from the state, so a recycled holder shows nothing from its last item.
     * Selected shows the overlay; not collapsed shows more-info and may show the action button.
     */
    public void bind(final TeaserViewState<ProgramHubItem> viewState, boolean selected, boolean collapsed) {
        titleView.setText(viewState.getHubItemViewState().getTitle());
        subtitleView.setText(viewState.getHubItemViewState().getSubTitle());

        setLiveProgress(viewState);
        setProgressTime(viewState);
        setBackground(viewState);
        setThumbnail(viewState);
        logoView.setImageURI(viewState.getHubItemViewState().getChannelLogoUri());
        setRecordingStatus(viewState);
        setButton(viewState.getActionsViewState(), collapsed);
        setClickListeners(viewState, collapsed);

        // Runs after setRecordingStatus, so the collapsed flag decides the final visibility of
        // more-info even if the recording listener changed it during that call.
        ViewUtilsKt.setVisible(selectedOverlay, selected);
        ViewUtilsKt.setVisible(moreInfoView, !collapsed);
    }

    // Non-collapsed cards run the primary action from the card and the secondary one from the lower container.
    private void setClickListeners(final TeaserViewState<ProgramHubItem> viewState, boolean collapsed) {
        // When collapsed, both targets cancel the recording, so the lower container no longer
        // reaches the secondary action. Every call replaces both listeners, and each lambda
        // captures this bind's viewState.
        if (collapsed) {
            itemView.setOnClickListener(v -> {
                if (getActionListener() != null) {
                    getActionListener().onCancelRecording(viewState.getHubItemViewState());
                }
            });
            lowerCardContainer.setOnClickListener(v -> {
                if (getActionListener() != null) {
                    getActionListener().onCancelRecording(viewState.getHubItemViewState());
                }
            });
        } else {
            itemView.setOnClickListener(v -> {
                if (getActionListener() != null) {
                    getActionListener().onActionSelected(viewState.getActionsViewState().getPrimaryAction(), getTrackingObject());
                }
            });
            lowerCardContainer.setOnClickListener(v -> {
                if (getActionListener() != null) {
                    getActionListener().onActionSelected(viewState.getActionsViewState().getSecondaryAction(), getTrackingObject());
                }
            });
        }
    }

    /**
     * The button shows only when the card is not collapsed and the state has an icon. In every
     * other case it is set to GONE, so a recycled card never keeps an old icon.
     */
    private void setButton(@NonNull ActionsViewState actionsViewState, boolean collapsed) {
        TextView button = playButtonView;
        // The visibility is picked once into a final local and applied after the branch, so both
        // paths end in a single setVisibility call.
        final int visibleView = View.VISIBLE;
        final int goneView = View.GONE;
        final int viewState;
        Integer icon;
        // The icon is assigned inside the condition, so getActionIcon() is never called for
        // collapsed cards.
        if (!collapsed && (icon = actionsViewState.getActionIcon()) != null) {
            viewState = visibleView;
            // setText with an int treats the unboxed icon as a string resource id, not as text to
            // display.
            button.setText(icon);
            // Highlighted icons get the plain oval background with t100 text, and others get the
            // s100 oval with white text. Background and colour are set on every visible bind, so
            // no style carries over from a recycled card.
            if (actionsViewState.isActionIconHighlighted()) {
                button.setBackgroundResource(R.drawable.button_oval_background);
                button.setTextColor(TimeUtils.getThemeColor(button.getContext(), R.color.t100));
            } else {
                button.setBackgroundResource(R.drawable.button_oval_s100_background);
                button.setTextColor(TimeUtils.getThemeColor(button.getContext(), R.color.white));
            }
        } else {
            viewState = goneView;
        }
        button.setVisibility(viewState);
    }

    private void setThumbnail(final TeaserViewState<ProgramHubItem> viewState) {
        thumbImageView.getLiveThumbImageViewPresenter().setImageUri(viewState.getHubItemViewState().getImageUri());
        thumbImageView.getLiveThumbImageViewPresenter().setLiveThumbnail(viewState.getLiveThumbnail());
        thumbImageView.getLiveThumbImageViewPresenter().setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        thumbImageView.bind();
    }

    private void setBackground(final TeaserViewState<ProgramHubItem> viewState) {
        // When the state has no background, the container keeps whatever background it already
        // had, including one set for an earlier item. The Integer is read twice and unboxed on the
        // second read.
        if (viewState.getLowerCardBackground() != null) {
            int background = viewState.getLowerCardBackground();
            lowerCardContainer.setBackgroundResource(background);
        }
    }

    /**
     * This presenter may be null, unlike the thumbnail and progress-bar presenters. The view is
     * bound either way, with only the live interval pushed in.
     */
    private void setProgressTime(final TeaserViewState<ProgramHubItem> viewState) {
        LiveProgressTimePresenter liveProgressTimeViewPresenter = progressTimeView.getLiveProgressTimeViewPresenter();
        if (liveProgressTimeViewPresenter != null) {
            liveProgressTimeViewPresenter.setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        }
        progressTimeView.bind();
    }

    private void setLiveProgress(final TeaserViewState<ProgramHubItem> viewState) {
        // The live interval is set before the non-live progress, and the bar is bound only after
        // both are in place.
        progressBarView.getLiveProgressViewPresenter().setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        progressBarView.getLiveProgressViewPresenter().setNonLiveProgress(viewState.getHubItemViewState().getNonLiveProgress());
        progressBarView.bind();
    }

    private void setRecordingStatus(final TeaserViewState<ProgramHubItem> viewState) {
        // Passes the whole item, then its live interval, to the recording presenter before binding
        // the icon; this is where the recording callback can fire. Each fetch of the presenter is
        // null-checked separately.
        RecordingPresenter recordingPresenterForViewState = recordingStatusView.getRecordingStatusLiveIconViewPresenter();
        if (recordingPresenterForViewState != null) {
            recordingPresenterForViewState.setRecordingData(viewState.getHubItemViewState());
        }
        RecordingPresenter recordingPresenterForProgress = recordingStatusView.getRecordingStatusLiveIconViewPresenter();
        if (recordingPresenterForProgress != null) {
            recordingPresenterForProgress.setTimeRange(viewState.getHubItemViewState().getLiveInterval());
        }
        recordingStatusView.bind();
    }

    /**
     * Releases the presenter-backed views. Unlike the list row, more-info visibility is not reset
     * here, because the next bind sets it from collapsed.
     */
    @Override
    public void unbind() {
        thumbImageView.unbind();
        progressBarView.unbind();
        progressTimeView.unbind();
        recordingStatusView.unbind();
    }

    @Override
    public void onRecordingViewStateChanged(
            @NonNull final HubItemViewState<ProgramHubItem> hubItemViewState,
            @NonNull final RecordingViewState recordingViewState) {
        // Called by the recording presenter. It shows more-info and routes its taps to
        // onRecordingAction with the states captured from this call, and the next callback
        // replaces that listener.
        moreInfoView.setVisibility(View.VISIBLE);
        moreInfoView.setOnClickListener(v -> {
            if (getActionListener() != null) {
                getActionListener().onRecordingAction(hubItemViewState, recordingViewState);
            }
        });
    }
}
