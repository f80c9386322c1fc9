/*
 * Reads the running device's SDK level and compares it with a required minimum.
 */
package com.lanvonex.core.provider;

import android.os.Build;

public class AndroidVersion {

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isAtLeast(int sdkInt) {
        return getSdkInt() >= sdkInt;
    }

}
