/*
 * Extends the base bindings with the favorites empty view and a debounced click listener on the
 * empty-favorites button that calls clickAllChannelsButton.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import com.bbv.player.R;

public class ChannelFavoriteFragment_ViewBinding extends BaseChannelListFragment_ViewBinding {
    private ChannelFavoriteFragment target;

    private View emptyFavoritesButton;

    public ChannelFavoriteFragment_ViewBinding(final ChannelFavoriteFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.favoritesEmpty = butterknife.internal.Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmpty'");
        // The button is kept in a field only so unbind can detach its listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
        emptyFavoritesButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickAllChannelsButton();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelFavoriteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favoritesEmpty = null;

        // The listener is removed before the base unbind, so a late click can no longer reach the
        // fragment.
        emptyFavoritesButton.setOnClickListener(null);
        emptyFavoritesButton = null;

        super.unbind();
    }
}
