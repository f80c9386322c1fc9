/*
 * Full cast controller view that inflates its layout into itself and forwards most state to an
 * embedded PlayerControlView, while also handling the background image, receiver name, receiver
 * icon and buffering spinner. As a RecordingButtonView it passes visibility, icon font and color
 * to that same player control. Child views are reached through findCachedView, which memoizes
 * findViewById results by id. CastProgramAdapter calls bindControls to wire or clear listeners and
 * the set and bind methods to push partial state updates.
 */
package com.lanvonex.mobile.views.cast;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackProgress;
import com.lanvonex.mobile.components.mediaplayer.PlayerAction;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CastControllerView2 extends FrameLayout implements RecordingButtonView {
    /**
     * Created on first lookup; raw map from Integer view id to the View found for it.
     */
    private HashMap viewCache;

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setRecordingButtonVisibility(visibility);
    }

    @Override
    public void setRecordingButtonText(int iconFont) {
    }

    @Override
    public void setRecordingButtonIconFont(int iconFont) {
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setRecordingButtonIconFont(iconFont);
    }

    @Override
    public void setRecordingButtonColor(int color) {
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setRecordingButtonColor(color);
    }

    public CastControllerView2(Context context) {
        this(context, null);
    }

    public CastControllerView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CastControllerView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(-1, -2));
        // With attachToRoot true the inflated views become children of this FrameLayout, which is
        // what lets findCachedView find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_cast_full_controller, (ViewGroup) this, true);
        TextView closeButton = (TextView) findCachedView(ViewIds.CastViewIds.playerControlsButtonClose);
        Intrinsics.checkExpressionValueIsNotNull(closeButton, "playerControlsButtonClose");
        // The close button's text is set from a string resource in code.
        closeButton.setText((CharSequence) getResources().getString(R.string.ic_z_arrow_thin_up));
    }

    /**
     * Passing nulls, as the adapter does on recycle, clears the player action, touch and recording
     * listeners; the header still gets a click listener, which then does nothing.
     */
    public final void bindControls(final Function1<? super PlayerAction, Unit> actionListener, View.OnTouchListener listener, final Function0<Unit> headerClickAction, Function0<Unit> recordingAction) {
        PlayerControlView playerControl = (PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl);
        playerControl.setPlayerActionListener(actionListener);
        ConstraintLayout playerControlsHeader = (ConstraintLayout) findCachedView(ViewIds.CastViewIds.playerControlsHeader);
        // A new listener is attached on every call and captures the current headerClickAction.
        playerControlsHeader.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (headerClickAction != null) {
                    headerClickAction.invoke();
                }
            }
        });
        ConstraintLayout castDialogRoot = (ConstraintLayout) findCachedView(ViewIds.CastViewIds.castDialogRoot);
        castDialogRoot.setOnTouchListener(listener);
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setRecordingButtonListener(recordingAction);
    }

    /**
     * Unlike bindStreamInfo, only the player control gets the state; background, receiver name and
     * icon stay as they are.
     */
    public final void setStreamInfoState(StreamInfoViewState playerControlStreamInfoViewState) {
        Intrinsics.checkParameterIsNotNull(playerControlStreamInfoViewState, "playerControlStreamInfoViewState");
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setPlayerControlStreamInfoViewState(playerControlStreamInfoViewState);
    }

    public final void bindStreamInfo(StreamInfoViewState playerControlStreamInfoViewState) {
        Intrinsics.checkParameterIsNotNull(playerControlStreamInfoViewState, "playerControlStreamInfoViewState");
        PlayerControlView playerControl = (PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl);
        playerControl.setPlayerControlStreamInfoViewState(playerControlStreamInfoViewState);
        PlayerControlView playerControl2 = (PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl);
        // Uses whatever controls state the player control holds at this point, so a later
        // setControlButtonState does not redo the name and icon below.
        boolean showOnlyTitle = playerControl2.getPlayerControlsViewState().isShowOnlyTitle();
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findCachedView(ViewIds.CastViewIds.castBackgroundImage);
        Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "castBackgroundImage");
        TimeUtils.loadImage(simpleDraweeView, playerControlStreamInfoViewState.getBackgroundUrl(), 50);
        TextView castReceiverName = (TextView) findCachedView(ViewIds.CastViewIds.castReceiverName);
        Intrinsics.checkExpressionValueIsNotNull(castReceiverName, "castReceiverName");
        // When only the title is shown, the receiver name text is cleared.
        CharSequence charSequence = showOnlyTitle ? null : playerControlStreamInfoViewState.getCastDeviceName();
        castReceiverName.setText(charSequence);
        TextView castReceiverIcon = (TextView) findCachedView(ViewIds.CastViewIds.castReceiverIcon);
        Intrinsics.checkExpressionValueIsNotNull(castReceiverIcon, "castReceiverIcon");
        CharSequence deviceName = playerControlStreamInfoViewState.getCastDeviceName();
        // The icon is shown only for a non-null, non-blank device name while showOnlyTitle is
        // false; e.g. a name of two spaces hides it.
        boolean hasDeviceName = deviceName != null && !StringsKt.isBlank(deviceName);
        if (!hasDeviceName || showOnlyTitle) {
            hasDeviceName = false;
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        castReceiverIcon.setVisibility(hasDeviceName ? 0 : 8);
    }

    public final void setControlButtonState(PlayerControlsViewState playerControlButtonViewState) {
        Intrinsics.checkParameterIsNotNull(playerControlButtonViewState, "playerControlButtonViewState");
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setPlayerControlsViewState(playerControlButtonViewState);
        ProgressBar bufferingView = (ProgressBar) findCachedView(ViewIds.CastViewIds.bufferingView);
        Intrinsics.checkExpressionValueIsNotNull(bufferingView, "bufferingView");
        // The spinner is visible while loading and GONE otherwise.
        bufferingView.setVisibility(playerControlButtonViewState.isLoading() ? 0 : 8);
        TextView castReceiverName = (TextView) findCachedView(ViewIds.CastViewIds.castReceiverName);
        Intrinsics.checkExpressionValueIsNotNull(castReceiverName, "castReceiverName");
        // The receiver name is GONE when only the title should show, matching the cleared text in
        // bindStreamInfo.
        castReceiverName.setVisibility(playerControlButtonViewState.isShowOnlyTitle() ? 8 : 0);
    }

    public final void setProgressState(PlaybackProgress playerControlProgressViewState) {
        Intrinsics.checkParameterIsNotNull(playerControlProgressViewState, "playerControlProgressViewState");
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setPlayerControlProgressViewState(playerControlProgressViewState);
    }

    public final void setNormalizedCues(NormalizedAdCues cuesNormalized) {
        Intrinsics.checkParameterIsNotNull(cuesNormalized, "cuesNormalized");
        ((PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl)).setNormalizedAdCues(cuesNormalized);
    }

    /**
     * Replaces just the player action listener, leaving the header, touch and recording listeners
     * from bindControls in place.
     */
    public final void setPlayerActionListener2(Function1<? super PlayerAction, Unit> actionListener) {
        PlayerControlView playerControl = (PlayerControlView) findCachedView(ViewIds.CastViewIds.castPlayerControl);
        playerControl.setPlayerActionListener(actionListener);
    }

    /**
     * A failed lookup stores null, and a null value triggers a new search on the next call, so
     * only found views are reused. Cached entries are never removed; the layout is inflated once
     * in the constructor.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            view = findViewById;
        }
        return view;
    }
}
