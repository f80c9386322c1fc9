/*
 * Connects the ad holder's container field to the view with the matching id, throwing if it is
 * absent or not a ViewGroup, and nulls the field on unbind.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class SponsoredAdViewHolder_ViewBinding implements Unbinder {
    private SponsoredAdViewHolder target;

    public SponsoredAdViewHolder_ViewBinding(SponsoredAdViewHolder target, View source) {
        this.target = target;

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.hightlights_carrousel_item_container, "field 'adContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SponsoredAdViewHolder target = this.target;
        // A second unbind finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
    }
}
