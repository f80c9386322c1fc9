/*
 * Holder for a teaser card that has no broadcast item behind it. The constructor inflates the
 * series grid layout, looks up the title, image and logo views, and hides the recording status
 * icon. It can also force a card width. bindViewState fills the views from the item view state and
 * installs a click listener that forwards the primary action along with the holder's tracking
 * object.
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
import com.lanvonex.core.component.hub.hubitemviewstate.NoHubItem;
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;

/**
 * Grid card for a teaser that is neither a broadcast nor a series: image, logo and title. Clicking
 * the card runs the primary action.
 */
public final class TeaserViewHolder2 extends HubViewHolder {
    private final TextView titleView;
    private final SimpleDraweeView imageView;
    private final SimpleDraweeView logoView;

    public TeaserViewHolder2(@NonNull ViewGroup parent,
                             @Nullable Integer cardWidth,
                             @NonNull CollectionTrackingProvider collectionTrackingProvider) {
        super(parent, R.layout.teaser_series_grid_viewholder, collectionTrackingProvider);

        titleView = itemView.findViewById(ViewIds.CastViewIds.itemTitle);
        imageView = itemView.findViewById(ViewIds.CastViewIds.itemImageView);
        logoView = itemView.findViewById(ViewIds.CastViewIds.itemLogoDraweeView);
        // INVISIBLE still reserves the icon's space in the layout, unlike GONE.
        itemView.findViewById(ViewIds.CastViewIds.recordingStatusIcon).setVisibility(View.INVISIBLE);

        // null keeps the layout's own width. Otherwise the pixel width overrides the inflated
        // layout params, which exist because inflate was given the parent as root.
        if (cardWidth != null) {
            itemView.getLayoutParams().width = cardWidth;
        }
    }

    public void bindViewState(TeaserViewState<NoHubItem> viewState) {
        titleView.setText(viewState.getHubItemViewState().getTitle());
        imageView.setImageURI(viewState.getHubItemViewState().getImageUri());
        logoView.setImageURI(viewState.getHubItemViewState().getChannelLogoUri());
        // The listener is read when the click happens, not at bind time, so a listener set or
        // cleared later still counts. Each bind replaces the previous click listener.
        itemView.setOnClickListener(v -> {
            if (getActionListener() != null) {
                getActionListener().onActionSelected(
                        viewState.getActionsViewState().getPrimaryAction(),
                        getTrackingObject());
            }
        });
    }

    @Override
    public void unbind() {
    }
}
