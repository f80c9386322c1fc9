/*
 * Keeps every MediaSession built under Robolectric in one static list and turns a volume key for a
 * session token into a volume step on the matching sessions. The Session shadow's constructor
 * fills the list and its resetter empties it. The Manager shadow only reads the list, so the two
 * nested shadows share state through SESSIONS alone.
 */
package com.lanvonex.mobile;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the host: Android's media session service. A window hands a volume key to the session of
 * its activity's media controller, which adjusts its volume provider; Robolectric's service is a
 * proxy that does nothing, so these two shadows keep the sessions and hand the key on.
 */
public final class ShadowMediaSessionService {
    private static final List<MediaSession> SESSIONS = new ArrayList<>();

    private ShadowMediaSessionService() {
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Implementation
        @Override
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            // The session is added after super.__constructor__, so the list holds only sessions
            // whose construction did not throw.
            SESSIONS.add(session);
        }

        @Resetter
        public static void reset() {
            ShadowMediaSession.reset();
            // Clearing the list here keeps the sessions of an earlier test from receiving keys in
            // the next one.
            SESSIONS.clear();
        }
    }

    @Implements(MediaSessionManager.class)
    public static class Manager extends ShadowMediaSessionManager {
        @Implementation
        protected void dispatchVolumeKeyEventToSessionAsSystemService(KeyEvent event, MediaSession.Token token) {
            // Only the press counts, so a press followed by its release gives a single volume
            // step.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            // Any other key code, such as mute, becomes ADJUST_SAME and is still dispatched.
            int direction = event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE
                    : event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ? AudioManager.ADJUST_LOWER : AudioManager.ADJUST_SAME;
            for (MediaSession session : SESSIONS) {
                if (session.getSessionToken().equals(token)) {
                    // dispatchAdjustVolume is not public, hence the reflective call with a null
                    // RemoteUserInfo; every session with an equal token is adjusted, not only the
                    // first one found.
                    ReflectionHelpers.callInstanceMethod(session, "dispatchAdjustVolume",
                            ClassParameter.from(MediaSessionManager.RemoteUserInfo.class, null),
                            ClassParameter.from(int.class, direction));
                }
            }
        }
    }
}
