/*
 * Hosts a MobilePlayerView inside a player host fragment and passes lifecycle events, watch
 * requests and host callbacks on to it. Every access to the view goes through findCachedView,
 * which caches lookups by id and returns null while there is no root view, so each call site
 * tolerates a missing view. Between onAttach and onDetach the host activity is held as a
 * PlayerFragmentListener and receives layout events and channel changes. startWatch sends
 * timeshift requests straight to the presenter and routes all other requests through the view's
 * confirmWatch with two callbacks.
 */
package com.lanvonex.mobile.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.ViewIds.CastViewIds;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.component.pin.PinListener;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlayerHostFragment;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.BasePlayerView2;
import com.lanvonex.mobile.views.MobilePlayerView;
import com.lanvonex.mobile.views.Releasable;

import java.util.HashMap;

public final class MobilePlayerFragment extends PlayerHostFragment {

  /**
   * Maps view ids to the views found for them; filled lazily by findCachedView and emptied in
   * onDestroyView.
   */
  private HashMap viewCache;
  /**
   * The host activity, cast at attach time; null before onAttach and after onDetach.
   */
  private MobilePlayerFragment.PlayerFragmentListener listener;

  /**
   * Static accessor used by the channel-change callback in startWatch; it returns null while the
   * fragment is detached.
   */
  public static final MobilePlayerFragment.PlayerFragmentListener getListener(MobilePlayerFragment fragment) {
    return fragment.listener;
  }

  @Override
  public BasePlayerView2 getPlayerOverlayView() {
    return (BasePlayerView2)this.getPlayerView();
  }

  /**
   * Returns the view's shouldShowFullOnboarding value, or null rather than false when the player
   * view cannot be found.
   */
  public final Boolean isFullscreen() {
    MobilePlayerView view = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    return view != null?view.shouldShowFullOnboarding():null;
  }

  @Override
  protected void injectComponent(MobileComponent fragmentComponent) {
    fragmentComponent.inject(this);
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement PlayerFragmentListener, or this cast throws ClassCastException.
    this.listener = (MobilePlayerFragment.PlayerFragmentListener)context;
  }

  @Override
  public Tracking.TrackingObject getTrackingObject() {
    return Tracking.Screen.mobilePlayerScreen;
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setHasOptionsMenu(true);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Both listeners are attached before super.onViewCreated runs; the layout listener is the host
    // activity held in listener.
    MobilePlayerView playerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(playerView != null) {
      playerView.setMobilePlayerViewListener((MobilePlayerView.PlayerLayoutListener)this.listener);
    }

    playerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(playerView != null) {
      // This cast throws ClassCastException unless the fragment implements PinListener.
      playerView.setOnPinProtectionListener((PinListener)this);
    }

    super.onViewCreated(view, savedInstanceState);
  }

  public void onDetach() {
    super.onDetach();
    this.listener = (MobilePlayerFragment.PlayerFragmentListener)null;
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      // The layout is restored here and again in onStart, so it is reapplied on every start, not
      // only after creation.
      mobilePlayerView.restorePlayerLayout();
    }

  }

  @TargetApi(26)
  public void onStart() {
    super.onStart();
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      mobilePlayerView.restorePlayerLayout();
    }

  }

  public void watch(final WatchIntentParams watchIntentParams) {
    MobilePlayerView mobileFullScreen = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    // Preview is true when the view shows full onboarding or has an active cast session, and false
    // when the view is missing; for example, onboarding off with a cast session running gives
    // true.
    boolean preview = true;
    if (mobileFullScreen == null || !mobileFullScreen.shouldShowFullOnboarding()) {
      MobilePlayerView castView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
      if (castView == null || !castView.isCastSessionActive()) {
        preview = false;
      }
    }
    this.startWatch(watchIntentParams, preview);
  }

  public final void startWatch(final WatchIntentParams watchIntentParams, final boolean preview) {
    MobilePlayerView mobileNotChromecastView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobileNotChromecastView != null) {
      // A pending cast is dropped before a new watch starts.
      mobileNotChromecastView.disableCastPending();
    }

    // The preview flag picks the preview playable over the regular one; this value only reaches
    // confirmWatch, and timeshift requests ignore it.
    final BaseStream playable = preview?this.getWatchManager().getPreviewPlayable():this.getWatchManager().getPlayable();
    // Timeshift parameters skip the confirmation step; any other parameters do nothing when the
    // player view is absent.
    if(watchIntentParams instanceof TimeshiftWatchIntentParams) {
      this.getPlayerHostPresenter().watchWithParams(watchIntentParams, preview);
    } else {
      MobilePlayerView playerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
      if(playerView != null) {
        playerView.confirmWatch(watchIntentParams, playable, (Releasable)(new Releasable() {
          @Override
          public final void release() {
            MobilePlayerFragment.this.getPlayerHostPresenter().watchWithParams(watchIntentParams, preview);
          }
        }), (Releasable)(new Releasable() {
          @Override
          public final void release() {
            // Second callback: reports the media id of the current playable to the host. It
            // chooses the preview playable from the view's onboarding flag at call time rather
            // than from the preview argument, and does nothing if the playable, its media id or
            // the listener is null.
            MobilePlayerView view = (MobilePlayerView)MobilePlayerFragment.this.findCachedView(CastViewIds.mobilePlayerView);
            BaseStream playable;
            if(view != null && view.shouldShowFullOnboarding()) {
              playable = MobilePlayerFragment.this.getWatchManager().getPreviewPlayable();
            } else {
              playable = MobilePlayerFragment.this.getWatchManager().getPlayable();
            }

            if(playable != null) {
              String mediaId = playable.getMediaId();
              if(mediaId != null) {
                PlayerFragmentListener listener = MobilePlayerFragment.getListener(MobilePlayerFragment.this);
                if(listener != null) {
                  listener.onChannelChanged(mediaId);
                }
              }
            }

          }
        }));
      }
    }

  }

  @Override
  public boolean isTimeshiftEnabled() {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    // True only when the player view exists and reports an active ad.
    return mobilePlayerView != null && mobilePlayerView.isAdActive();
  }

  public void onResume() {
    super.onResume();
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      // Playback resumes here and pauses in onPause; a missing view skips both.
      mobilePlayerView.resumePlayback();
    }

  }

  public void onPause() {
    super.onPause();
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      mobilePlayerView.pausePlayback2();
    }

  }

  public void onDestroy() {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      mobilePlayerView.releasePlayer();
    }

    super.onDestroy();
  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    MobilePlayerFragment.PlayerFragmentListener currentListener = this.listener;
    // Does nothing while detached; otherwise the host's fullscreen state is pushed to the view
    // after each configuration change.
    if(currentListener != null) {
      boolean isVideoVisible = currentListener.isFullScreen();
      MobilePlayerView playerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
      if(playerView != null) {
        playerView.setFullScreen(isVideoVisible);
      }
    }

  }

  public final void showControls() {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    // Calls the view's onCollapse; like releasePlayer and resetPlayer below, it does nothing
    // without a view.
    if(mobilePlayerView != null) {
      mobilePlayerView.onCollapse();
    }

  }

  public final void releasePlayer() {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      mobilePlayerView.onControlsTapped();
    }

  }

  public final void resetPlayer() {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      mobilePlayerView.stopPlayer();
    }

  }

  public MobilePlayerView getPlayerView() {
    return (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
  }

  public final void setAudioMuted(boolean isMuted) {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      // Muting sets the stream volume to 0 and unmuting sets it to full volume, 1.
      mobilePlayerView.setStreamVolume(isMuted ? 0f : 1f);
    }

  }

  @Override
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View rootView = this.getView();
      // Before the view is created or after it is destroyed there is no root view, so the lookup
      // returns null and caches nothing.
      if (rootView == null) {
        return (View) null;
      }

      view = rootView.findViewById(id);
      // A null result from findViewById is stored as well, but because get then returns null, the
      // next call looks the id up again.
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  public void onDestroyView() {
    MobilePlayerView mobilePlayerView = (MobilePlayerView)this.findCachedView(CastViewIds.mobilePlayerView);
    if(mobilePlayerView != null) {
      // The player is released before super.onDestroyView and the cache is cleared afterwards, so
      // this lookup can still reach the view; clearing the cache keeps a recreated view from
      // getting stale references.
      mobilePlayerView.releasePlayer();
    }
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_vp;
  }

  /**
   * The host activity must implement this; besides layout events, it supplies the isFullScreen and
   * onChannelChanged calls used here.
   */
  public interface PlayerFragmentListener extends MobilePlayerView.PlayerLayoutListener {
  }

  /**
   * Shared factory; newInstance returns a fragment with no arguments.
   */
  public static final MobilePlayerFragment.Companion factory = new MobilePlayerFragment.Companion();


  public static final class Companion {
    private Companion() {
    }

    public final MobilePlayerFragment newInstance() {
      return new MobilePlayerFragment();
    }
  }
}
