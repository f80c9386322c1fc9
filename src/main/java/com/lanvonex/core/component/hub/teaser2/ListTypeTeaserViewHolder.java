/*
 * Binds a program hub item into a list row showing title, subtitle, channel logo, thumbnail, live
 * progress bar, progress time and recording status. The constructor gives the injected presenters
 * to their views and registers the holder as the recording presenter's listener. During bind,
 * setRecordingStatus can then call back onRecordingViewStateChanged, which shows more-info and
 * wires its click to the recording action. Each bind pairs with unbind, which releases the
 * presenter-backed views and hides more-info again.
 */
package com.lanvonex.core.component.hub.teaser2;

import android.support.annotation.NonNull;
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
import com.lanvonex.core.util.ViewUtilsKt;
import com.lanvonex.core.views.live.LiveProgressBarView;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.LiveProgressTimeTextView;
import com.lanvonex.core.views.live.LiveThumbImageView;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.core.views.live.RecordingPresenter.RecordingStateListener;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

/**
 * List-row version of the live teaser. It has no action button or lower container, and a single
 * click target whose behaviour depends on collapsed.
 */
public final class ListTypeTeaserViewHolder extends HubViewHolder implements RecordingStateListener {
    private TextView titleView;
    private TextView subtitleView;
    private TextView moreInfoView;
    private LiveProgressBarView progressBarView;
    private LiveProgressTimeTextView progressTimeView;
    private LiveThumbImageView thumbImageView;
    private SimpleDraweeView logoView;
    private RecordingStatusLiveIconTextView recordingStatusView;
    private FrameLayout selectedOverlay;

    public ListTypeTeaserViewHolder(@NonNull final ViewGroup parent,
                                    @NonNull CollectionTrackingProvider collectionTrackingProvider,
                                    @NonNull LiveProgressTimePresenter liveProgressTimeViewPresenter, @NonNull RecordingPresenter recordingStatusLiveIconViewPresenter) {
        super(parent, R.layout.list_type_teaser_item, collectionTrackingProvider);
        titleView = itemView.findViewById(ViewIds.CastViewIds.itemTitle);
        subtitleView = itemView.findViewById(ViewIds.CastViewIds.itemSubtitle);
        progressBarView = itemView.findViewById(ViewIds.CastViewIds.itemLiveProgressBarView);
        progressTimeView = itemView.findViewById(ViewIds.CastViewIds.itemLiveProgressTimeTextView);
        thumbImageView = itemView.findViewById(ViewIds.CastViewIds.itemLiveThumbImageView);
        moreInfoView = itemView.findViewById(ViewIds.CastViewIds.moreInfoTextView);
        logoView = itemView.findViewById(ViewIds.CastViewIds.itemLogoDraweeView);
        recordingStatusView = itemView.findViewById(ViewIds.CastViewIds.recordingStatusLiveIconTextView);
        selectedOverlay = itemView.findViewById(ViewIds.CastViewIds.selectedOverlay);

        // The presenters go onto their views before anything reads them back, because the
        // recording presenter below is fetched from the view rather than taken from the parameter.
        progressTimeView.setLiveProgressTimeViewPresenter(liveProgressTimeViewPresenter);
        recordingStatusView.setRecordingStatusLiveIconViewPresenter(recordingStatusLiveIconViewPresenter);

        // Registration is skipped when the view returns no presenter. In that case
        // onRecordingViewStateChanged never runs, so more-info gets no click handler and only bind
        // decides whether it shows.
        RecordingPresenter recordingPresenter = recordingStatusView.getRecordingStatusLiveIconViewPresenter();
        if (recordingPresenter != null) {
            recordingPresenter.setListener(this);
        }
    }

    /**
     * Fills every view from viewState in a fixed order. selected only toggles the overlay, while
     * collapsed picks what a tap on the row does and hides more-info.
     */
    public void bind(final TeaserViewState<ProgramHubItem> viewState, boolean selected, final boolean collapsed) {
        titleView.setText(viewState.getHubItemViewState().getTitle());
        subtitleView.setText(viewState.getHubItemViewState().getSubTitle());
        setLiveProgress(viewState);
        setProgressTime(viewState);
        setThumbnail(viewState);
        logoView.setImageURI(viewState.getHubItemViewState().getChannelLogoUri());
        // The lambda captures collapsed and viewState at bind time. A later bind replaces the
        // listener, so clicks always use the latest item.
        itemView.setOnClickListener(v -> {
            // A collapsed row cancels the recording of the bound item, and an open row runs the
            // primary action with the current tracking object. Both branches do nothing when no
            // action listener is set.
            if (collapsed) {
                if (getActionListener() != null) {
                    getActionListener().onCancelRecording(viewState.getHubItemViewState());
                }
            } else {
                if (getActionListener() != null) {
                    getActionListener().onActionSelected(viewState.getActionsViewState().getPrimaryAction(), getTrackingObject());
                }
            }
        });
        // This runs before the visibility of more-info is set, so the collapsed flag wins over any
        // change the recording listener makes during this call.
        setRecordingStatus(viewState);

        ViewUtilsKt.setVisible(selectedOverlay, selected);
        ViewUtilsKt.setVisible(moreInfoView, !collapsed);
    }

    /**
     * The thumbnail presenter is used without a null check, so the view must always supply one.
     * Image URI, live thumbnail and interval are all set before bind, so the view renders from a
     * complete state.
     */
    private void setThumbnail(final TeaserViewState<ProgramHubItem> viewState) {
        thumbImageView.getLiveThumbImageViewPresenter().setImageUri(viewState.getHubItemViewState().getImageUri());
        thumbImageView.getLiveThumbImageViewPresenter().setLiveThumbnail(viewState.getLiveThumbnail());
        thumbImageView.getLiveThumbImageViewPresenter().setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        thumbImageView.bind();
    }

    /**
     * Unlike the thumbnail presenter, this one may be null. The view is bound either way, and only
     * the live interval is pushed into it.
     */
    private void setProgressTime(final TeaserViewState<ProgramHubItem> viewState) {
        LiveProgressTimePresenter liveProgressTimeViewPresenter = progressTimeView.getLiveProgressTimeViewPresenter();
        if (liveProgressTimeViewPresenter != null) {
            liveProgressTimeViewPresenter.setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        }
        progressTimeView.bind();
    }

    /**
     * Sets the non-live progress and the live interval on the bar's presenter, then binds the bar
     * so it draws from both values.
     */
    private void setLiveProgress(final TeaserViewState<ProgramHubItem> viewState) {
        progressBarView.getLiveProgressViewPresenter().setNonLiveProgress(viewState.getHubItemViewState().getNonLiveProgress());
        progressBarView.getLiveProgressViewPresenter().setLiveInterval(viewState.getHubItemViewState().getLiveInterval());
        progressBarView.bind();
    }

    /**
     * Gives the recording presenter the whole item and its live interval before binding the icon,
     * and this is the step that may call back onRecordingViewStateChanged. The presenter is
     * fetched twice, and each use is null-checked on its own.
     */
    private void setRecordingStatus(final TeaserViewState<ProgramHubItem> viewState) {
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
     * Releases the four presenter-backed views and hides more-info. A recycled row therefore
     * starts with more-info hidden until bind or the recording callback shows it.
     */
    @Override
    public void unbind() {
        thumbImageView.unbind();
        progressBarView.unbind();
        progressTimeView.unbind();
        recordingStatusView.unbind();

        moreInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onRecordingViewStateChanged(
            @NonNull final HubItemViewState<ProgramHubItem> hubItemViewState,
            @NonNull final RecordingViewState recordingViewState) {
        // Called by the recording presenter. The click lambda captures the two states passed in,
        // and each later callback replaces the listener, so a tap always reports the newest
        // recording state.
        moreInfoView.setVisibility(View.VISIBLE);
        moreInfoView.setOnClickListener(v -> {
            if (getActionListener() != null) {
                getActionListener().onRecordingAction(hubItemViewState, recordingViewState);
            }
        });
    }
}
