/*
 * Turns SoLoader.init into a no-op on the JVM.
 */
package com.lanvonex.mobile;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the host: Robolectric runs the app on the JVM, where the app's Android native libraries
 * can't be loaded and the application has no native library folder. SoLoader is told it has no
 * libraries to look up, so Fresco starts on its Java code paths.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Every context and flags value is ignored, and no state is set up or recorded.
     */
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
