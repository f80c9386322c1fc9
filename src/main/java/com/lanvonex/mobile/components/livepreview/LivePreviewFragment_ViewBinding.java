/*
 * Looks up the fragment's grid view, empty-state view and empty-favorites button in an inflated
 * layout and assigns them or wires them to the fragment. If an id is missing, the lookup throws an
 * exception that names the field or method. unbind reverses every assignment and may be called
 * only once.
 */
package com.lanvonex.mobile.components.livepreview;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.bbv.player.R;

public class LivePreviewFragment_ViewBinding implements Unbinder {

    private LivePreviewFragment target;
    /**
     * Kept so that unbind can remove the click listener.
     */
    private View emptyFavoritesButtonView;

    /**
     * @param target the fragment target class
     * @param view   the view to inject
     */
    public LivePreviewFragment_ViewBinding(final LivePreviewFragment target, View view) {
        this.target = target;

        target.gridView = butterknife.internal.Utils
                .findRequiredViewAsType(view, R.id.channels_gridview, "field 'gridView'", GridView.class);
        target.favoritesEmpty = butterknife.internal.Utils
                .findRequiredView(view, R.id.favorites_empty, "field 'favoritesEmpty'");

        emptyFavoritesButtonView = butterknife.internal.Utils
                .findRequiredView(view, R.id.empty_favorites_button,
                        "method 'clickAllChannelsButton'");
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so
        // clickAllChannelsButton does not fire twice for a double tap.
        emptyFavoritesButtonView
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.clickAllChannelsButton();
                    }
                });
    }

    /**
     * This method sets the view binding to null or throws {@link IllegalStateException}
     * if binding already removed.
     */
    @Override
    public void unbind() {
        LivePreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind call fail the check above.
        this.target = null;

        target.gridView = null;
        target.favoritesEmpty = null;

        // Removing the listener drops the anonymous class that holds the fragment.
        emptyFavoritesButtonView.setOnClickListener(null);
        emptyFavoritesButtonView = null;
    }
}
