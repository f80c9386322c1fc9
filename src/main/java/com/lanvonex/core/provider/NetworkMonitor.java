/*
 * Defines a contract for network state: a network-change listener that also reports the kind of
 * connection and roaming, and that emits optional network info through an Observable.
 */
package com.lanvonex.core.provider;

import android.net.NetworkInfo;

public interface NetworkMonitor extends NetworkChangeReceiver.OnNetworkChangedListener {

    void refresh();

    boolean isConnected();

    boolean isOnline();

    boolean isWifi();

    boolean isWifiOrBetter();

    boolean isRoaming();

    io.reactivex.Observable<com.google.common.base.Optional<NetworkInfo>> observeNetworkInfo();
}
