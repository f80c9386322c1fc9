/*
 * Passes each connectivity broadcast to a listener as the currently active NetworkInfo, which is
 * null when no network is active.
 */
package com.lanvonex.core.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkChangeReceiver(private val listener: OnNetworkChangedListener) : BroadcastReceiver() {
    interface OnNetworkChangedListener {
        fun onNetworkChanged(networkInfo: NetworkInfo?)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The intent's extras are not read; the active network is queried fresh on every
        // broadcast.
        val networkInfo = connectivityManager.activeNetworkInfo
        listener.onNetworkChanged(networkInfo)
    }
}
