/*
 * Answers casting questions by combining local flags with route state from CastManager and
 * connection state from CastHelper. onCastStopped sets castStopped, which makes isCastPending,
 * isCastRequested, isCastSelected and isCastIdle false. That lasts until onCastStarted,
 * updateStopped or a setSelected call that changes the value clears it. Each mutator except
 * setForced and setChromecastActive calls castManager.refreshRoutes.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.component.pin.PinBlockedState;
import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.core.component.pin.WrongPinState;
import com.lanvonex.core.service.retrofit.WatchManager;

public class CastSessionState {
  private final CastManager castManager;
  private final CastHelper castHelper;

  private boolean castStopped = false;
  private boolean castStarted = false;
  private boolean selected = false;
  private boolean forced = false;

  public CastSessionState(CastManager castManager, CastHelper castHelper) {
    this.castManager = castManager;
    this.castHelper = castHelper;
  }

  public void setForced(boolean forced) {
    this.forced = forced;
  }

  public boolean isForced() {
    return forced;
  }

  public boolean isCastConnected() {
    return castHelper.isConnected();
  }

  /**
   * Checks run in priority order: a stop wins, then an active cast, then a missing watch manager.
   * Otherwise a non-default route must be selected, and there must be a playable or a wrong-PIN or
   * blocked-PIN state. For example, no playable but a WrongPinState with a cast route selected
   * gives true.
   */
  public boolean isCastPending(WatchManager watchManager) {
    if (castStopped) {
      return false;
    } else if (isCastActive()) {
      return true;
    } else if (watchManager == null) {
      return false;
    }

    PinState pinState = watchManager.getLevel(false);

    boolean playableValidated =
        watchManager.getPlayable() != null
            || pinState instanceof WrongPinState
            || pinState instanceof PinBlockedState;

    return (isNotDefaultRouteSelected() && playableValidated);
  }

  public boolean isCastPlayable() {
    return !castManager.isDefaultRouteSelected() && !isCastPlaying();
  }

  public boolean isCastPlaying() {
    return castManager.isProviderRouteSelected();
  }

  public boolean isCastPaused() {
    return castManager.isStoredRouteCast();
  }

  /**
   * A started Chromecast cast counts once its session is up, before the TV reports any media.
   */
  public boolean isCastActive() {
    return isCastRequested() || isCastSelected() || (chromecastActive && isCastConnected());
  }

  /**
   * Also true while a provider route plays and a start was recorded, yet the default route reads
   * as selected.
   */
  public boolean isCastStalled() {
    return castManager.isRouteConnecting()
        || (isCastPlaying() && castStarted && !isNotDefaultRouteSelected());
  }

  /**
   * shouldShowControls counts a bare CastHelper connection, so a connected session keeps this true
   * even with no cast requested or selected.
   */
  public boolean isCastIdle() {
    return !castStopped && (isCastActive() || shouldShowControls());
  }

  public boolean hasMultipleQueueItems() {
    return castManager.getRouteList().size() > 1;
  }

  public boolean shouldShowControls() {
    return (isCastPlaying() && castStarted) || isNotDefaultRouteSelected() || isCastConnected();
  }

  public boolean isCastRequested() {
    return !castStopped && castHelper.isRemoteActive();
  }

  public boolean isCastSelected() {
    if (castStopped) {
      return false;
    } else if (!isCastPlaying()) {
      return false;
    }

    return selected;
  }

  public void onCastStarted() {
    castStopped = false;
    castStarted = true;

    castManager.refreshRoutes();
    castManager.restoreRoute();
  }

  public void onCastStopped() {
    castStopped = true;
    castStarted = false;
    selected = false;

    castManager.selectDefaultRouteIfNeeded();
    castManager.refreshRoutes();
  }

  public void setCastStarted(boolean started) {
    castStarted = started;
    castManager.refreshRoutes();
  }

  public void updateStopped(boolean clearSelected) {
    castStopped = false;

    if (clearSelected) {
      selected = false;
    }
    castManager.refreshRoutes();
  }

  /**
   * Passing the current value does nothing, so it neither clears a stop nor refreshes the routes.
   */
  public void setSelected(boolean newSelected) {
    if (selected == newSelected) {
      return;
    }

    castStopped = false;
    selected = newSelected;
    castManager.refreshRoutes();
  }

  private boolean isNotDefaultRouteSelected() {
    return !castManager.isDefaultRouteSelected();
  }

  /**
   * Read by isCastActive above. onCastStopped leaves it untouched, so only setChromecastActive
   * clears it.
   */
  private boolean chromecastActive = false;

  /**
   * Set when a Chromecast cast is started or its session reports content; cleared when it
   * disconnects.
   */
  public boolean isChromecastActive() {
    return chromecastActive;
  }

  public void setChromecastActive(boolean chromecastActive) {
    this.chromecastActive = chromecastActive;
  }
}
