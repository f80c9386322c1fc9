/*
 * Binds a series hub item into a grid card showing title, image, channel logo and a
 * series-recording icon, where a tap sends the primary action with the tracking object. The
 * constructor may fix the card width, and bind fills every view and replaces the click listener.
 * unbind has nothing to release, since the card uses no presenter-backed views.
 */
package com.lanvonex.core.component.hub.teaser2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.hub.hubitemviewstate.SeriesHubItem;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;

public final class SeriesGridViewHolder extends HubViewHolder {
    private final TextView titleView;
    private final TextView recordingStatusView;
    private final SimpleDraweeView imageView;
    private final SimpleDraweeView logoView;

    public SeriesGridViewHolder(@NonNull ViewGroup parent,
                                @Nullable Integer cardWidth,
                                @NonNull CollectionTrackingProvider collectionTrackingProvider) {
        super(parent, R.layout.teaser_series_grid_viewholder, collectionTrackingProvider);

        titleView = itemView.findViewById(ViewIds.CastViewIds.itemTitle);
        imageView = itemView.findViewById(ViewIds.CastViewIds.itemImageView);
        logoView = itemView.findViewById(ViewIds.CastViewIds.itemLogoDraweeView);
        recordingStatusView = itemView.findViewById(ViewIds.CastViewIds.recordingStatusIcon);

        // A null width keeps the inflated width. Otherwise the existing layout params are changed
        // in place, for example a cardWidth of 240 gives a 240-pixel card.
        if (cardWidth != null) {
            itemView.getLayoutParams().width = cardWidth;
        }
    }

    public void bind(TeaserViewState<SeriesHubItem> viewState) {
        View itemView = this.itemView;
        titleView.setText(viewState.getHubItemViewState().getTitle());
        imageView.setImageURI(viewState.getHubItemViewState().getImageUri());
        logoView.setImageURI(viewState.getHubItemViewState().getChannelLogoUri());
        // The icon depends only on whether a series recording is active. The chain through
        // getHubItem and getRecordingViewStateData has no null check, so every bound item must
        // carry recording data.
        setRecordingStatus(viewState.getHubItemViewState().getHubItem().getRecordingViewStateData().isSeriesRecordingActive());
        itemView.setOnClickListener(v -> {
            if (getActionListener() != null) {
                getActionListener().onActionSelected(
                        viewState.getActionsViewState().getPrimaryAction(),
                        getTrackingObject());
            }
        });
    }

    private void setRecordingStatus(boolean recordingStatus) {
        recordingStatusView.setText(R.string.ic_z_record_series_success);
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // active and inactive series. The same icon text is set on every call.
        recordingStatusView.setVisibility(recordingStatus ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void unbind() {

    }
}
