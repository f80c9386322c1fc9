/*
 * Returns the process's main-thread Looper through an injectable instance.
 */
package com.lanvonex.core.provider;

import android.os.Looper;

public class MainLooperProvider {

    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }
}
