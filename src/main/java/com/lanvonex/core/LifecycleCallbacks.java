/*
 * Declares the activity-style lifecycle callbacks a component can receive, and nests
 * LifecycleNotifier, a set of static notify methods that take a callbacks object. Every notify
 * method has an empty body, so none of them forwards anything to the callbacks passed in.
 */
package com.lanvonex.core;

import android.content.Intent;
import android.os.Bundle;

public interface LifecycleCallbacks {
    // no-op defaults for the callbacks
    final class LifecycleNotifier {

        public static void notifyStart(LifecycleCallbacks callbacks) {

        }

        public static void notifyActivityResult(LifecycleCallbacks callbacks, int requestCode, int resultCode, Intent data) {

        }

        public static void notifyCreate(LifecycleCallbacks callbacks, Bundle savedInstanceState) {

        }

        public static void notifyResume(LifecycleCallbacks callbacks) {

        }

        public static void notifySaveState(LifecycleCallbacks callbacks, Bundle outState) {

        }

        public static void notifyPause(LifecycleCallbacks callbacks) {

        }

        public static void notifyStop(LifecycleCallbacks callbacks) {

        }

        public static void notifyDestroy(LifecycleCallbacks callbacks) {

        }

        /**
         * Returns false for any callbacks argument, including null.
         */
        public static boolean notifyBackPressed(LifecycleCallbacks callbacks) {
            return false;
        }
    }

    void onStart();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onStop();

    void onDestroy();
}
