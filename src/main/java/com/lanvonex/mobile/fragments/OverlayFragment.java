/*
 * Places subclass content inside a shared overlay container. getLayoutResId is fixed to the
 * container layout, and onCreateView inflates the subclass's own layout into the container's
 * include area. Once the view exists, the optional toolbar gets a close icon, a click handler and
 * the subclass title. Closing, through that icon or a tap on the transparent background, is
 * reported to the host context as an OverlayCloseListener.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment;

/**
 * Base class of overlay fragments,
 * providing a design integration with a transparent background overlay and a toolbar with close button.
 */
public abstract class OverlayFragment extends BaseFragment {

    public interface OverlayCloseListener {
        void onOverlayClosed();
    }

    @BindView(R.id.overlay_toolbar)
    Toolbar toolbar;

    AppConfig featureFlags;
    private OverlayCloseListener closeListener;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host context must implement OverlayCloseListener, otherwise this cast throws on
        // attach.
        closeListener = (OverlayCloseListener) context;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onSettingsChanged();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the base view is null, the subclass layout is not inflated and null is returned.
        if (view != null) {
            final ViewGroup includeContainer = (ViewGroup) view.findViewById(R.id.include_container);
            inflater.inflate(getOverlayLayoutRes(), includeContainer, true);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        closeListener = null;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_overlay_container;
    }

    @LayoutRes
    protected abstract int getOverlayLayoutRes();

    /**
     * After onDetach the listener is null and the close request is dropped.
     */
    protected void onCloseClicked() {
        if (closeListener != null) {
            closeListener.onOverlayClosed();
        }
    }

    private void onSettingsChanged() {
        // The toolbar is bound optionally, so layouts without one skip the whole toolbar setup.
        if (toolbar == null) {
            return;
        }

        // A subclass can override shouldShowToolbar to get GONE, but the icon, click handler and
        // title are still set on the hidden toolbar.
        toolbar.setVisibility(shouldShowToolbar() ? View.VISIBLE : View.GONE);

        toolbar.setNavigationIcon(R.drawable.ic_dialog_close_dark);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onCloseClicked();
            }
        });
        toolbar.setTitle(getToolbarTitle());
    }

    @OnClick
    void doNothing() {
        // do nothing; just needed to lock the click listener of the overlay
    }

    protected boolean shouldShowToolbar() {
        // may be overridden by subclasses to hide the toolbar
        return true;
    }

    @StringRes
    public abstract int getToolbarTitle();

    @OnClick
    @Optional
    protected void onTransparentOverlayClicked() {
        onCloseClicked();
    }

}
