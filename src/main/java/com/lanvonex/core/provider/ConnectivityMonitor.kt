/*
 * Tracks the device's active network and answers connection-type questions from the latest
 * snapshot. A BehaviorSubject holds that snapshot as an Optional. It is seeded at construction
 * from ConnectivityManager and replaced on each onNetworkChanged call, which the
 * NetworkChangeReceiver registered by refresh makes on every connectivity broadcast. Until refresh
 * is called, the value stays at the snapshot taken at construction. Every query method reads the
 * subject's current value and returns false when no network is recorded, except that
 * isWifiOrBetter can still return true from the resource flag.
 */
package com.lanvonex.core.provider

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bbv.player.R
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ConnectivityMonitor(private val context: Context) : NetworkMonitor {

    /**
     * Starts absent and is overwritten in init. It must be declared above the init block, because
     * property initializers and init blocks run in text order.
     */
    private val networkInfoSubject: BehaviorSubject<Optional<NetworkInfo>> = BehaviorSubject.createDefault(Optional.absent<NetworkInfo>())
    private val networkInfoObservable: Observable<Optional<NetworkInfo>> = networkInfoSubject
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    override fun isConnected(): Boolean {
        val networkInfo = networkInfoSubject.value?.orNull()
        return networkInfo != null && networkInfo.isConnected
    }

    override fun isWifi(): Boolean {
        val networkInfo = networkInfoSubject.value?.orNull()
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Only a connected Ethernet network counts here.
     */
    override fun isOnline(): Boolean {
        val networkInfo = networkInfoSubject.value?.orNull()
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_ETHERNET
    }

    override fun isWifiOrBetter(): Boolean {
        val networkInfo = networkInfoSubject.value?.orNull()
        // This returns true on every device where the tv_ui resource is set, and otherwise
        // true for a connected Wi-Fi or Ethernet network.
        return context.resources.getBoolean(R.bool.tv_ui) || (networkInfo != null && networkInfo.isConnected && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_ETHERNET))
    }

    /**
     * True for any connected mobile network; no roaming state is checked.
     */
    override fun isRoaming(): Boolean {
        val networkInfo = networkInfoSubject.value?.orNull()
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
    }

    init {
        // Set initial value
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkInfoSubject.onNext(Optional.fromNullable(connectivityManager.activeNetworkInfo))
    }

    /**
     * Because the source is a BehaviorSubject, each new subscriber first receives the current
     * snapshot and then later changes.
     */
    override fun observeNetworkInfo(): Observable<Optional<NetworkInfo>> {
        return networkInfoObservable
    }

    override fun onNetworkChanged(networkInfo: NetworkInfo?) {
        networkInfoSubject.onNext(Optional.fromNullable(networkInfo))
    }

    /**
     * Every call replaces the previously registered receiver with a new one.
     */
    override fun refresh() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Unregistering the previous receiver first keeps at most one receiver from this monitor
        // registered.
        networkChangeReceiver?.let { context.unregisterReceiver(it) }
        val receiver = NetworkChangeReceiver(this)
        networkChangeReceiver = receiver
        context.registerReceiver(receiver, filter)
    }
}
