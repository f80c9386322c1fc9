/*
 * Toggle button that flips the hub between grid and list layouts through HubToggleSwitchPresenter.
 * The button's text holds the state: a click compares it with the ic_z_media_app string and asks
 * the presenter to switch to grid on a match, or to list otherwise. The presenter then saves the
 * type, calls showGridLayout or showListLayout to change the text, and calls setLayoutType, which
 * reaches the selection listener. setPresenter must run before any click or detach, since both use
 * the presenter unchecked.
 */
package com.lanvonex.mobile.components.hub.toggle;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.hub.verticalview.HubLayoutType;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HubToggleSwitchView extends FrameLayout implements HubToggleContract.View2 {
    private HubToggleSwitchPresenter presenter;
    private HubToggleSelectionListener toggleSwitchViewSelectionListener;

    private HashMap viewCache;

    public final HubToggleSelectionListener getToggleSwitchViewSelectionListener() {
        return this.toggleSwitchViewSelectionListener;
    }

    public final void setToggleSwitchViewSelectionListener(HubToggleSelectionListener listener) {
        this.toggleSwitchViewSelectionListener = listener;
    }

    @Override
    public void showGridLayout() {
        // Example: in grid state the button shows ic_z_list. A click does not match
        // ic_z_media_app, so switchToList runs, showListLayout sets ic_z_media_app and the
        // listener gets LIST.
        TextView toggleButtonView = (TextView)this.findCachedView(ViewIds.Id.toggleButton);
        if (toggleButtonView != null) {
            toggleButtonView.setText(R.string.ic_z_list);
        }

    }

    @Override
    public void showListLayout() {
        TextView toggleButtonView = (TextView)this.findCachedView(ViewIds.Id.toggleButton);
        if (toggleButtonView != null) {
            toggleButtonView.setText(R.string.ic_z_media_app);
        }

    }

    public void showView() {
        // Casts without a null check, so the inflated layout must contain hub_toggle_switch_view
        // as a ConstraintLayout; hideView relies on the same.
        ConstraintLayout viewToToggle = (ConstraintLayout)this.findCachedView(ViewIds.Id.hub_toggle_switch_view);
        viewToToggle.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        ConstraintLayout viewToToggle = (ConstraintLayout)this.findCachedView(ViewIds.Id.hub_toggle_switch_view);
        viewToToggle.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutType(HubLayoutType type) {
        HubToggleSelectionListener listener = this.toggleSwitchViewSelectionListener;
        if (listener != null) {
            listener.onLayoutTypeChanged(type);
        }

    }

    /**
     * Binding right away makes the presenter redraw the button from the saved preference, so the
     * text matches the stored layout from the start.
     */
    public final void setPresenter(HubToggleSwitchPresenter hubToggleSwitchPresenter) {
        this.presenter = hubToggleSwitchPresenter;
        HubToggleSwitchPresenter presenter = this.presenter;

        presenter.bindView((HubToggleContract.View2)this);
    }

    // Default-arguments constructor: set bits in mask replace the matching arguments with their defaults.
    public HubToggleSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        // Example: the two-argument constructor passes mask 4, which keeps attrs and replaces
        // defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HubToggleSwitchView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating first puts the toggle button into this view, so the lookup below finds it and
        // caches it before the click listener is attached.
        inflate(context, R.layout.hub_toggle_switch, (ViewGroup)this);
        final TextView toggleButtonView = (TextView)this.findCachedView(ViewIds.Id.toggleButton);
        toggleButtonView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextView toggleButton = (TextView)HubToggleSwitchView.this.findCachedView(ViewIds.Id.toggleButton);
                // The button shows the icon of the layout it switches to.
                if (Intrinsics.areEqual(toggleButton.getText(), context.getString(R.string.ic_z_media_app))) {
                    HubToggleSwitchView.getPresenter(HubToggleSwitchView.this).switchToGrid();
                } else {
                    HubToggleSwitchView.getPresenter(HubToggleSwitchView.this).switchToList();
                }
            }
        }));
    }

    public HubToggleSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public static final HubToggleSwitchPresenter getPresenter(HubToggleSwitchView view) {
        return view.presenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HubToggleSwitchPresenter presenter = this.presenter;

        // Unbinding and clearing the listener stop a detached view from reporting; reattaching
        // needs setPresenter again to bind the view.
        presenter.unbindView();
        this.toggleSwitchViewSelectionListener = (HubToggleSelectionListener)null;
    }

    /**
     * Looks each id up with findViewById once and keeps the result in a lazily created map. A
     * missing view is stored as null, so its lookup repeats on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

}
