/*
 * Shared base for hub teaser view holders. The constructor inflates the layout with the parent as
 * root but not attached, because RecyclerView adds item views itself. Subclasses bind data and
 * dispatch clicks through the settable action listener. getTrackingObject asks the tracking
 * provider for the object at the holder's current adapter position.
 */
package com.lanvonex.core.component.hub.teaser2;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider;
import com.lanvonex.core.util.Tracking;

/**
 * Base of the teaser holders of TeaserAdapter: inflates the card, carries the adapter's action
 * listener and names the card for tracking by its adapter position.
 */
public abstract class HubViewHolder extends RecyclerView.ViewHolder {
    private final CollectionTrackingProvider collectionTrackingProvider;

    /**
     * Set by the owner after construction and null until then, so subclasses check it before
     * dispatching.
     */
    private ActionListener actionListener;

    public HubViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId,
                         @NonNull CollectionTrackingProvider collectionTrackingProvider) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.collectionTrackingProvider = collectionTrackingProvider;
    }

    public final ActionListener getActionListener() {
        return actionListener;
    }

    public final void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final Tracking.TrackingObject getTrackingObject() {
        // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while the holder is unbound or its
        // position is pending, and that value is passed to the provider unchanged.
        return collectionTrackingProvider.getTrackingObject(getAdapterPosition());
    }

    /**
     * Releases what the last bind attached; called when the holder is recycled.
     */
    public abstract void unbind();
}
