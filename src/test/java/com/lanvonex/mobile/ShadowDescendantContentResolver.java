/*
 * Delivers content changes to observers of URIs below the changed one. After Robolectric's usual
 * delivery, notifyChange walks Robolectric's static list of registered observers by reflection and
 * calls dispatchChange on each observer whose URI lies strictly under the changed URI. The helpers
 * below and read keep no state of their own, and registered hands back the live list that
 * Robolectric itself fills and clears.
 */
package com.lanvonex.mobile;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Part of the host: Android tells a change of a URI also to the observers of the URIs below it
 * (a change of content://a/recordings reaches an observer of content://a/recordings/program/5);
 * Robolectric's content resolver tells only the observers of the URI itself and of the URIs above
 * it that asked for their descendants. This tells the ones below as well.
 */
@Implements(ContentResolver.class)
public class ShadowDescendantContentResolver extends ShadowContentResolver {

    @Implementation
    @Override
    protected void notifyChange(Uri uri, ContentObserver observer, int flags) {
        // The super call still tells the changed URI itself and any ancestors that asked for
        // descendants; the loop adds only strictly lower URIs, so an observer of the changed URI
        // itself is never told twice.
        super.notifyChange(uri, observer, flags);
        for (Object entry : registered()) {
            Uri observed = (Uri) read(entry, "uri");
            ContentObserver other = (ContentObserver) read(entry, "observer");
            // The observer passed in is always skipped by this loop, whatever its
            // deliverSelfNotifications says; an observer registered at two lower URIs is told once
            // per registration.
            if (other != observer && below(observed, uri)) {
                // selfChange is false, and the URI handed over is the changed one, not the
                // observer's own.
                other.dispatchChange(false, uri);
            }
        }
    }

    private static boolean below(Uri observed, Uri changed) {
        // For a changed path /recordings, the observed path /recordings/program/5 passes;
        // /recordings itself fails, and so does /recordingsold, because of the appended slash.
        return observed.getScheme() != null && observed.getScheme().equals(changed.getScheme())
                && observed.getAuthority() != null && observed.getAuthority().equals(changed.getAuthority())
                && observed.getPath() != null && observed.getPath().startsWith(changed.getPath() + "/");
    }

    /** Robolectric's own list of the registered observers (reset by it between tests). */
    private static List<?> registered() {
        try {
            Field field = ShadowContentResolver.class.getDeclaredField("contentObservers");
            field.setAccessible(true);
            // contentObservers is static, so get takes null; its entries are then read field by
            // field through read.
            return (List<?>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Object entry, String name) {
        try {
            // getDeclaredField looks only at the entry's own class, so a field inherited from a
            // superclass is not found and ends in IllegalStateException.
            Field field = entry.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
