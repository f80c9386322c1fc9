/*
 * Forwards route selection, unselection and volume changes from the Android MediaRouter framework
 * to a RouteCallback, and logs selection changes. Every control request is reported as handled
 * without any action.
 */
package com.lanvonex.mobile.components.easycast;

import android.content.Intent;
import android.support.v7.media.MediaRouteProvider;
import android.support.v7.media.MediaRouter;
import com.lanvonex.core.util.Logger;

public class EasyCastRouteController extends MediaRouteProvider.RouteController {
    private static final String TAG = "k";

    private RouteCallback callback;

    interface RouteCallback {
        void onRouteSelected();

        void onRouteUnselected();

        void onVolumeSet(int volume);

        void onVolumeUpdated(int volume);
    }

    public EasyCastRouteController(RouteCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public boolean onControlRequest(Intent intent, MediaRouter.ControlRequestCallback requestCallback) {
        // Returns true for every intent and never calls requestCallback.
        return true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        Logger.debug(TAG, "set top box media route released");
    }

    @Override
    public void onSelect() {
        super.onSelect();
        Logger.debug(TAG, "set top box media route selected");
        if (callback != null) {
            callback.onRouteSelected();
        }
    }

    @Override
    public void onUnselect() {
        super.onUnselect();
        Logger.debug(TAG, "set top box media route unselected");
        if (callback != null) {
            callback.onRouteUnselected();
        }
    }

    @Override
    public void onUnselect(int reason) {
        super.onUnselect(reason);
        Logger.debug(TAG, "set top box media route unselected, reason: " + reason);
        if (callback != null) {
            callback.onRouteUnselected();
        }
    }

    @Override
    public void onSetVolume(int volume) {
        super.onSetVolume(volume);
        // Unlike the selection callbacks, the volume callbacks are not null-checked, so a null
        // callback throws NullPointerException here.
        callback.onVolumeSet(volume);
    }

    @Override
    public void onUpdateVolume(int volume) {
        super.onUpdateVolume(volume);
        callback.onVolumeUpdated(volume);
    }
}
