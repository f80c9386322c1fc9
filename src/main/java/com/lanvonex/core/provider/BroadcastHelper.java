/*
 * Thin wrapper over LocalBroadcastManager, so receivers registered and broadcasts sent through it
 * stay inside this app process instead of going through the system.
 */
package com.lanvonex.core.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastHelper {
    private final LocalBroadcastManager localBroadcastManager;

    public BroadcastHelper(Context context) {
        // getInstance returns one process-wide manager, so every BroadcastHelper, whatever Context
        // built it, reaches the same set of registered receivers.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        localBroadcastManager.unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }
}
