/*
 * Builds the cast controller strip by inflating a layout and wiring its buttons to a player action
 * listener, and implements CastView so CastControllerPresenter can toggle the PIN alert, controls
 * and PIN dialog. State objects arrive through setters that update the child views and forward
 * each value to a CastControllerDialog. That dialog is shown over the host activity when the
 * header or PIN alert is tapped or when the presenter asks for it. Its PIN listener turns a
 * submitted PIN into a payload action and, on a flow reset, hides the controls and shows the PIN
 * alert. Child views are found through a lazily filled id cache.
 */
package com.lanvonex.mobile.views.castcontroller;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.ViewIds;
import com.lanvonex.core.component.pin.PinBlockedState;
import com.lanvonex.core.component.pin.PinListener;
import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.core.component.pin.WrongPinState;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackProgress;
import com.lanvonex.mobile.components.mediaplayer.PlayerAction;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionDismiss;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionPayload;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionPlay;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionSeekBackward;
import com.lanvonex.mobile.views.cast.CastControllerDialog;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CastControllerView extends ConstraintLayout implements
        CastControllerContract.CastView {
    /**
     * Dialog created once per view; it receives the action listener, the touch listener and every
     * state passed in, and this view shows and dismisses it.
     */
    private final CastControllerDialog presenter;
    private Function1<? super PlayerAction, Unit> playerActionListener;
    private StreamInfoViewState playerControlStreamInfoViewState;
    private PlayerControlsViewState playerControlButtonViewState;
    private PlaybackProgress playerControlProgressViewState;
    private NormalizedAdCues normalizedAdCues;
    /**
     * Maps a layout id to its child view; filled on demand by findCachedViewById.
     */
    private HashMap viewIdCache;

    public CastControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.presenter = new CastControllerDialog();
        // Inflating with attachToRoot true makes this layout the parent, so the id lookups below
        // find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.cast_mini_controller, this, true);
        ((TextView) this.findCachedViewById(ViewIds.CastViewIds.playerControlsButtonClose))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The close button sends PlayerActionPlay; with no listener set, the tap
                        // does nothing.
                        Function1<PlayerAction, Unit> listener = CastControllerView.this.getPlayerActionListener();
                        if (listener != null) {
                            listener.invoke(PlayerActionPlay.INSTANCE);
                        }

                    }
                });
        ((TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlayerAction action;
                Function1<PlayerAction, Unit> listener;
                // The action follows the last stored button state: when paused it sends
                // PlayerActionDismiss, otherwise PlayerActionSeekBackward. The constructor sets a
                // default state, so this field has a value before the first update.
                if (CastControllerView.this.getPlayerControlButtonViewState().isPaused()) {
                    listener = CastControllerView.this.getPlayerActionListener();
                    if (listener != null) {
                        action = PlayerActionDismiss.INSTANCE;
                        listener.invoke(action);
                        return;
                    }
                } else {
                    listener = CastControllerView.this.getPlayerActionListener();
                    if (listener != null) {
                        action = PlayerActionSeekBackward.INSTANCE;
                        listener.invoke(action);
                        return;
                    }
                }

            }
        });
        // The dialog reports PIN input back through this listener.
        this.presenter.setPendingState(new PinListener() {
            @Override
            public void onPinSubmitted(String youthProtectionPin, boolean validationPendingServerSide) {
                Function1<PlayerAction, Unit> listener = CastControllerView.this.getPlayerActionListener();
                if (listener != null) {
                    // The entered PIN is wrapped in a PlayerActionPayload and sent to the same
                    // listener as the button actions.
                    PlayerActionPayload payload = new PlayerActionPayload(youthProtectionPin);
                    listener.invoke(payload);
                }

            }

            @Override
            public void onFlowReset(boolean coolOff) {
                // A reset flow leaves the strip in the same state as the presenter's
                // hidePlayerControls: header, pause button and spinner gone, PIN alert shown.
                CastControllerView.this.hideControls();
                CastControllerView.this.showPinAlert();
            }
        });
        this.setBackgroundColor(TimeUtils.getThemeColor(context, R.color.nuance30));
        ((ConstraintLayout) this.findCachedViewById(ViewIds.CastViewIds.castHeader)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Tapping either the header or the PIN alert opens the PIN dialog, which ignores
                // the tap if it is already attached.
                CastControllerView.this.showPinDialog();
            }
        });
        ((TextView) this.findCachedViewById(ViewIds.CastViewIds.castPinAlert)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CastControllerView.this.showPinDialog();
            }
        });
        // Default states give the pause click handler a value to read before any setter has run.
        this.playerControlStreamInfoViewState = new StreamInfoViewState(null, null, null, null, false, 0, 0, null, null, 504);
        this.playerControlButtonViewState = new PlayerControlsViewState(null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, 32767);
    }

    // Default-argument entry point: bit 2 drops attrs, bit 4 resets defStyleAttr to 0.
    public CastControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CastControllerView(Context context, AttributeSet attrs) {
        // With mask 4, (4 & 2) is 0, so attrs is kept, and (4 & 4) is nonzero, so defStyleAttr
        // becomes 0.
        this(context, attrs, 0, 4);
    }

    public final Function1<PlayerAction, Unit> getPlayerActionListener() {
        return (Function1<PlayerAction, Unit>) this.playerActionListener;
    }

    public final void setPlayerActionListener(Function1<? super PlayerAction, Unit> listener) {
        this.playerActionListener = listener;
        // The listener is handed to the dialog as well, so actions raised there reach the same
        // receiver; a null listener is passed on as null.
        this.presenter.setActionListener(this.playerActionListener);
    }

    public final StreamInfoViewState getPlayerControlStreamInfoViewState() {
        return this.playerControlStreamInfoViewState;
    }

    /**
     * Stores the state, loads the background and channel icon, sets title and subtitle, then
     * forwards the state to the dialog.
     */
    public final void setPlayerControlStreamInfoViewState(StreamInfoViewState value) {
        this.playerControlStreamInfoViewState = value;
        SimpleDraweeView backgroundImage = (SimpleDraweeView) this.findCachedViewById(ViewIds.CastViewIds.castBackgroundImage);
        TimeUtils.loadImage(backgroundImage, value.getBackgroundUrl(), 50);
        ((SimpleDraweeView) this.findCachedViewById(ViewIds.CastViewIds.playerControlsChannelIcon)).setImageURI(value.getIconUrl(), this.getContext());
        TextView title = (TextView) this.findCachedViewById(ViewIds.CastViewIds.playerControlsTitle);
        title.setText(value.getTitle());
        TextView subtitle = (TextView) this.findCachedViewById(ViewIds.CastViewIds.playerControlsSubtitle);
        subtitle.setText(value.getSubTitle());
        this.presenter.setPlayerState(value);
        TextView subtitleView = (TextView) this.findCachedViewById(ViewIds.CastViewIds.playerControlsSubtitle);
        CharSequence subTitle = value.getSubTitle();
        // The subtitle is hidden when it is missing or blank.
        subtitleView.setVisibility(subTitle != null && !StringsKt.isBlank(subTitle) ? 0 : 8);
    }

    public final PlayerControlsViewState getPlayerControlButtonViewState() {
        return this.playerControlButtonViewState;
    }

    public final void setPlayerControlButtonViewState(PlayerControlsViewState value) {
        this.playerControlButtonViewState = value;
        TextView pauseButton = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
        byte visibility;
        TextView view;
        // The pause button is visible only when playPause is visible, nothing is loading and the
        // PIN alert is not visible (0 is View.VISIBLE, 8 is View.GONE). For example, a visible
        // playPause with loading true skips this block and the button is hidden below.
        if (value.getPlayPause().getVisible() && !value.isLoading()) {
            view = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPinAlert);
            if (view.getVisibility() != 0) {
                visibility = 0;
                pauseButton.setVisibility(visibility);
                view = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
                view.setEnabled(value.getPlayPause().getEnabled());
                view = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
                TimeUtils.setTextResource(view, value.isPaused() ? R.string.ic_z_play : R.string.ic_z_pause);
                this.presenter.setViewState(value);
                ProgressBar bufferingView = (ProgressBar) this.findCachedViewById(ViewIds.CastViewIds.bufferingView);
                // Loading is already known to be false on this path, so the check falls through
                // and the buffering spinner is hidden.
                if (value.isLoading()) {
                    TextView pinAlert = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPinAlert);
                    if (pinAlert.getVisibility() != 0) {
                        visibility = 0;
                        bufferingView.setVisibility(visibility);
                        return;
                    }
                }

                visibility = 8;
                bufferingView.setVisibility(visibility);
                return;
            }
        }

        // Both paths set the enabled flag, the play or pause icon and the dialog state the same
        // way. Only the pause button's visibility differs between them.
        visibility = 8;
        pauseButton.setVisibility(visibility);
        view = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
        view.setEnabled(value.getPlayPause().getEnabled());
        view = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
        TimeUtils.setTextResource(view, value.isPaused() ? R.string.ic_z_play : R.string.ic_z_pause);
        this.presenter.setViewState(value);
        ProgressBar bufferingView = (ProgressBar) this.findCachedViewById(ViewIds.CastViewIds.bufferingView);
        // The spinner shows while loading unless the PIN alert is visible; in every other case it
        // is hidden.
        if (value.isLoading()) {
            TextView pinAlert = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPinAlert);
            if (pinAlert.getVisibility() != 0) {
                visibility = 0;
                bufferingView.setVisibility(visibility);
                return;
            }
        }

        visibility = 8;
        bufferingView.setVisibility(visibility);
    }

    public final PlaybackProgress getPlayerControlProgressViewState() {
        return this.playerControlProgressViewState;
    }

    public final void setPlayerControlProgressViewState(PlaybackProgress progress) {
        // Progress is only forwarded to the dialog; this view keeps no copy.
        this.presenter.setOverlayState(progress);
    }

    public final void reset2() {
        this.presenter.stopWatching();
    }

    public final NormalizedAdCues getNormalizedAdCues() {
        return this.normalizedAdCues;
    }

    public final void setNormalizedAdCues(NormalizedAdCues adCues) {
        // Ad cues are only forwarded to the dialog.
        this.presenter.setMediaState(adCues);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The same listener is set on this view, on its header and on the dialog.
        super.setOnTouchListener(listener);
        ((ConstraintLayout) this.findCachedViewById(ViewIds.CastViewIds.castHeader)).setOnTouchListener(listener);
        this.presenter.setTouchListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the strip with GONE dismisses the dialog if it is attached. INVISIBLE or VISIBLE
        // leave it as it is.
        if (visibility == 8 && this.presenter.isAdded()) {
            this.presenter.dismiss();
        }

    }

    @Override
    public void showPinAlert() {
        TextView pinAlert = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPinAlert);
        pinAlert.setVisibility(0);
    }

    @Override
    public void hidePinAlert() {
        TextView pinAlert = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPinAlert);
        pinAlert.setVisibility(8);
    }

    @Override
    public void showControls() {
        // The buffering spinner is shown here regardless of loading. The next button state update
        // hides it again unless loading is true and the PIN alert is hidden.
        ConstraintLayout header = (ConstraintLayout) this.findCachedViewById(ViewIds.CastViewIds.castHeader);
        header.setVisibility(0);
        TextView pauseButton = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
        pauseButton.setVisibility(0);
        ProgressBar bufferingView = (ProgressBar) this.findCachedViewById(ViewIds.CastViewIds.bufferingView);
        bufferingView.setVisibility(0);
    }

    @Override
    public void hideControls() {
        ConstraintLayout header = (ConstraintLayout) this.findCachedViewById(ViewIds.CastViewIds.castHeader);
        header.setVisibility(8);
        TextView pauseButton = (TextView) this.findCachedViewById(ViewIds.CastViewIds.castPauseButton);
        pauseButton.setVisibility(8);
        ProgressBar bufferingView = (ProgressBar) this.findCachedViewById(ViewIds.CastViewIds.bufferingView);
        bufferingView.setVisibility(8);
    }

    @Override
    public void showPinDialog() {
        Context context = this.getContext();
        // Only an AppCompatActivity context can host the dialog; with any other context this does
        // nothing.
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null) {
            // The isAdded check keeps a second copy from being shown while the dialog is already
            // attached.
            if (this.presenter.isAdded()) {
                return;
            }

            this.presenter.show(activity.getSupportFragmentManager(), null);
        }

    }

    @Override
    public void updatePinInputState(PinState pinInputState) {
        // Blocked and wrong-PIN states leave the alert as it is; any other state hides it. The
        // dialog receives the state in every case.
        if (!(pinInputState instanceof PinBlockedState) && !(pinInputState instanceof WrongPinState)) {
            this.hidePinAlert();
        }

        this.presenter.setPinInputState(pinInputState);
    }

    @Override
    public void reset() {
        // Called by the presenter on a playback change. It brings back the normal strip and asks
        // the dialog to scrollToCenter.
        this.hidePinAlert();
        this.showControls();
        this.presenter.scrollToCenter();
    }

    public View findCachedViewById(int id) {
        // The map is created on the first lookup. A view that is not found is stored as null, so a
        // later call for that id searches the hierarchy again.
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }

        View view = (View) this.viewIdCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewIdCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
