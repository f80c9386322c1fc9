/*
 * Shows a series teaser in a hub list: title, image, channel logo and an icon that appears while a
 * series recording is active. The constructor looks up the four child views once. bind fills them
 * from a TeaserViewState and installs a click handler that reports the item's primary action along
 * with this holder's tracking object.
 */
package com.lanvonex.core.component.hub.teaser2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.hub.hubitemviewstate.SeriesHubItem;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;

/**
 * displays series item
 */
public final class TeaserSeriesViewHolder extends HubViewHolder {

    private final TextView titleView;
    private final SimpleDraweeView imageView;
    private final SimpleDraweeView logoView;
    private final TextView recordingStatusView;

    public TeaserSeriesViewHolder(ViewGroup parent, CollectionTrackingProvider collectionTrackingProvider) {
        // The layout id goes to HubViewHolder, and the lookups below rely on itemView being set
        // once that call returns.
        super(parent, R.layout.teaser_series_list_viewholder, collectionTrackingProvider);

        View itemView = this.itemView;
        titleView = itemView.findViewById(ViewIds.Id.itemTitle);
        imageView = itemView.findViewById(ViewIds.Id.itemImageView);
        logoView = itemView.findViewById(ViewIds.Id.itemLogoDraweeView);
        recordingStatusView = itemView.findViewById(ViewIds.Id.recordingStatusIcon);
    }

    public void bind(final TeaserViewState<SeriesHubItem> viewState) {
        View itemView = this.itemView;

        titleView.setText(viewState.getHubItemViewState().getTitle());
        imageView.setImageURI(viewState.getHubItemViewState().getImageUri());
        logoView.setImageURI(viewState.getHubItemViewState().getChannelLogoUri());
        // The icon's visibility comes from the series item's recording view-state data.
        updateRecordingStatus(viewState.getHubItemViewState().getHubItem().getRecordingViewStateData().isSeriesRecordingActive());

        // Each bind replaces the listener, so a click reports the primary action from the most
        // recently bound state.
        itemView.setOnClickListener(v -> {
            ActionListener actionListener = TeaserSeriesViewHolder.this.getActionListener();
            // With no action listener set, the click is ignored.
            if (actionListener != null) {
                actionListener.onActionSelected(viewState.getActionsViewState().getPrimaryAction(),
                        TeaserSeriesViewHolder.this.getTrackingObject());
            }
        });
    }

    private void updateRecordingStatus(boolean recording) {
        // The icon text is always set and only its visibility varies; INVISIBLE keeps the icon's
        // space in the layout, so the row does not shift.
        recordingStatusView.setText(R.string.ic_z_record_series_success);
        recordingStatusView.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void unbind() {
    }
}
