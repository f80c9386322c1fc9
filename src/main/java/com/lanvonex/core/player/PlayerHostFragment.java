/*
 * Abstract player host fragment that forwards PlaybackNavigator requests to a PlayerHostPresenter.
 * It turns the presenter's callbacks into toasts, dialogs and updates on an overlay view supplied
 * by the subclass. The presenter is bound to this fragment in onStart and unbound in onStop. The
 * overlay is wired to the host's CloseListener and to this fragment in onViewCreated, and detached
 * in onDestroyView. The public playerHostPresenter, alertDialogProvider and watchManager fields
 * must be assigned before the lifecycle and callback methods that dereference them run.
 */
package com.lanvonex.core.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bbv.player.R;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.CloseListener;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.component.pin.BlockedUntilState;
import com.lanvonex.core.component.pin.PinBlockedState;
import com.lanvonex.core.component.pin.PinListener;
import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.core.component.pin.WrongPinState;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.BasePlayerView2;
import com.lanvonex.core.views.PlaybackNavigator;

import java.util.HashMap;

public abstract class PlayerHostFragment extends BaseFragment implements PinListener, StreamCallbacks.Listener, PlaybackNavigator {

    public static final Companion Companion = new Companion();

    public AppPreferences appComponent;
    /**
     * Holds the host context when it implements CloseListener, otherwise null. It is captured in
     * onAttach, passed to the overlay, and passed to the upgrade dialog.
     */
    private CloseListener openShopListener;
    private static final String TAG = PlayerHostFragment.class.getSimpleName();
    /**
     * Maps view ids to views found under getView(). It is created on first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    public PlayerHostPresenter playerHostPresenter;


    public DialogHelper alertDialogProvider;

    public WatchManager watchManager;

    public final PlayerHostPresenter getPlayerHostPresenter() {
        return playerHostPresenter;
    }

    public final WatchManager getWatchManager() {
        return watchManager;
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        // The cast assumes the presenter implements LifecycleCallbacks; if it does not, this
        // throws ClassCastException.
        return (LifecycleCallbacks) playerHostPresenter;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Captured here so the listener is already known when onViewCreated hands it to the
        // overlay.
        openShopListener = context instanceof CloseListener ? (CloseListener) context : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay is fetched again and null-checked before each step, because the subclass may
        // return null.
        BasePlayerView2 playerView = getPlayerOverlayView();
        if (playerView != null) {
            playerView.inject(getComponent());
        }
        BasePlayerView2 playerView2 = getPlayerOverlayView();
        if (playerView2 != null) {
            playerView2.setPlayerWatchListener(this);
        }
        BasePlayerView2 playerView3 = getPlayerOverlayView();
        if (playerView3 != null) {
            playerView3.setOpenShopListener(openShopListener);
        }
        BasePlayerView2 playerView4 = getPlayerOverlayView();
        if (playerView4 != null) {
            // Runs after both listeners are set on the overlay, so it sees a fully wired overlay.
            playerView4.onTimeshiftChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here until onStop the presenter delivers streams, errors and validation callbacks
        // to this fragment.
        playerHostPresenter.bindView(this);
        BasePlayerView2 playerView = getPlayerOverlayView();
        if (playerView != null) {
            playerView.registerPlayerWatchListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BasePlayerView2 playerView = getPlayerOverlayView();
        if (playerView != null) {
            // The overlay is notified before the presenter is unbound.
            playerView.startPresenter();
        }
        playerHostPresenter.unbindView();
    }

    /**
     * May return null. Every caller here checks for null except resetPlayback, which casts the
     * result and passes it on.
     */
    public abstract BasePlayerView2 getPlayerOverlayView();

    @Override
    public void onStreamReady() {
        // The presenter calls this for a ChannelUnavailableError, so despite its name it only
        // shows a short toast with the invalid-connectivity title.
        Toast.makeText(getContext(), R.string.invalid_connectivity_title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlaybackStarted() {
        // The presenter calls this for a WifiNeededError.
        alertDialogProvider.showWifiRequiredDialog();
    }

    @Override
    public void onPlaybackStopped() {
        // The presenter calls this for a HiQNeededError. The shop listener passed here may be null
        // when the host is not a CloseListener.
        alertDialogProvider.showUpgradeDialog(openShopListener);
    }

    /**
     * The presenter calls this for RecallIsNotAllowed, and nothing reacts to it here.
     */
    @Override
    public void onPlaybackFinished() {
    }


    /**
     * Resubmits an already built intent, bypassing the intent factory and its validation.
     */
    public final void startWatch(WatchIntent watchIntent) {
        playerHostPresenter.watch(watchIntent);
    }

    /**
     * Each timeshift, recording, AVOD and TVOD request forwards this value as the presenter's
     * force or forceReload argument.
     */
    public abstract boolean isTimeshiftEnabled();

    @Override
    public void onError(ZapiException zapiException) {
        BasePlayerView2 playerView = getPlayerOverlayView();
        if (playerView != null) {
            // Receives each ZapiException the presenter extracts from a failed watch.
            playerView.showZapiError(zapiException);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BasePlayerView2 playerView = getPlayerOverlayView();
        if (playerView != null) {
            // Drops the overlay's reference to the host context once the view hierarchy is gone.
            playerView.setOpenShopListener(null);
        }
        BasePlayerView2 playerView2 = getPlayerOverlayView();
        if (playerView2 != null) {
            playerView2.stopRecallTimer();
        }
        // Cached views belong to the destroyed hierarchy, so clearing the cache makes the next
        // lookup search the new one.
        clearViewCache();
    }

    @Override
    public void resetPlayback() {
        // The cast throws ClassCastException if the overlay is not a TimeshiftCallback. A null
        // overlay is passed on as null.
        watchManager.registerTimeshift((WatchManager.TimeshiftCallback) getPlayerOverlayView());
    }

    @Override
    public void onStreamChanged(BaseStream playable) {
        BasePlayerView2 playerView = getPlayerOverlayView();
        if (playerView != null) {
            playerView.onPlayerChanged(playable);
        }
    }

    @Override
    public void onPinSubmitted(String youthProtectionPin, boolean isAdult) {
        // The current PIN state is read per adult or youth flag. A retry only happens when that
        // state is wrong-pin, pin-blocked or blocked-until; any other state ignores the submitted
        // PIN.
        PinState level = watchManager.getLevel(isAdult);
        if (!(level instanceof WrongPinState) && !(level instanceof PinBlockedState) && !(level instanceof BlockedUntilState)) {
            return;
        }

        WatchIntent oldIntent = level.getWatchIntent();
        if (oldIntent != null) {
            // The stored intent is copied with the new PIN and restarted through startWatch. A
            // null stored intent or a null copy ends the attempt silently.
            WatchIntent newIntent = oldIntent.copyWithPin(youthProtectionPin);
            if (newIntent != null) {
                startWatch(newIntent);
            }
        }
    }

    @Override
    public void onFlowReset(boolean isAdult) {
        // Instead of restarting playback, hands the intent stored for this flag back to the
        // overlay.
        WatchIntent intent = watchManager.getLevel(isAdult).getWatchIntent();
        if (intent != null) {
            BasePlayerView2 playerView = getPlayerOverlayView();
            if (playerView != null) {
                playerView.handleWatchIntent(intent);
            }
        }
    }

    @Override
    public void playLive(String cid, Tracking.TrackingObject analyticsPlayerScreen, boolean forceReload, boolean skipConfirmation, boolean enforceClearStream) {
        // The presenter takes skipConfirmation before forceReload, the reverse of this method's
        // parameter order.
        playerHostPresenter.watchLive(cid, analyticsPlayerScreen, skipConfirmation, forceReload, enforceClearStream);
    }

    @Override
    public void playTimeshift(String cid, Tracking.TrackingObject analyticsPlayerScreen, long embeddedProgramSpendable, int offset, boolean fromStart, boolean enforceClearStream) {
        playerHostPresenter.watchTimeshift(cid, analyticsPlayerScreen, embeddedProgramSpendable, offset, fromStart, isTimeshiftEnabled(), enforceClearStream);
    }

    @Override
    public void playProgram(ProgramInfo programBaseInfo, Tracking.TrackingObject analyticsPlayerScreen, long startTime, boolean fromStart, boolean forceReload, boolean skipConfirmation, boolean enforceClearStream) {
        // A program request is played as a recall.
        playerHostPresenter.watchRecall(programBaseInfo, analyticsPlayerScreen, startTime, fromStart, skipConfirmation, forceReload, enforceClearStream);
    }

    @Override
    public void playRecording(RecordingInfo recordingInfo, Tracking.TrackingObject zapping, long startTime, boolean fromStart, boolean enforceClearStream) {
        // Unlike the live and program requests, this and the AVOD and TVOD requests ignore any
        // forceReload input and pass isTimeshiftEnabled instead.
        playerHostPresenter.watchRecording(recordingInfo, zapping, startTime, fromStart, isTimeshiftEnabled(), enforceClearStream);
    }

    @Override
    public void playAvod(AvodVideo avodVideo, Tracking.TrackingObject screen, long startTime, boolean fromStart, boolean enforceClearStream) {
        playerHostPresenter.watchAvod(avodVideo, screen, startTime, fromStart, isTimeshiftEnabled(), enforceClearStream);
    }

    @Override
    public void playFilmTvod(String tvodProvider, TvodFilmRental tvodFilmRental, Tracking.TrackingObject screen, long startTime, boolean enforceClearStream) {
        playerHostPresenter.watchFilmTvod(tvodProvider, tvodFilmRental, screen, startTime, isTimeshiftEnabled(), enforceClearStream);
    }

    @Override
    public void playTrailerTvod(String tvodProvider, TvodFilm tvodFilm, Tracking.TrackingObject screen, long startTime, boolean enforceClearStream) {
        playerHostPresenter.watchTrailerTvod(tvodProvider, tvodFilm, screen, startTime, isTimeshiftEnabled(), enforceClearStream);
    }

    /**
     * Looks up a view by id once and caches it. Returns null without caching when the fragment has
     * no view. A null from findViewById is stored, but it reads back as null, so that id is
     * searched again next time.
     */
    public View findCachedView(int viewId) {
        View view;

        if (viewCache == null) {
            viewCache = new HashMap();
        }

        view = (View) viewCache.get(viewId);

        if (view == null) {
            View parent = getView();

            if (parent == null) {
                return null;
            }

            view = parent.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
