// Stand-in for the support library's media router (com.android.support:mediarouter-v7), not the
// library: a thin face over androidx.mediarouter's MediaRouter, which does the discovery,
// selection and provider work (and which the Cast framework shares).
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = androidx.mediarouter.media.MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN;
    public static final int CALLBACK_FLAG_UNFILTERED_EVENTS = androidx.mediarouter.media.MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS;
    public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = androidx.mediarouter.media.MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY;
    public static final int UNSELECT_REASON_UNKNOWN = androidx.mediarouter.media.MediaRouter.UNSELECT_REASON_UNKNOWN;
    public static final int UNSELECT_REASON_DISCONNECTED = androidx.mediarouter.media.MediaRouter.UNSELECT_REASON_DISCONNECTED;
    public static final int UNSELECT_REASON_STOPPED = androidx.mediarouter.media.MediaRouter.UNSELECT_REASON_STOPPED;

    /** Adapters handed to the androidx router, kept so that removeCallback finds the one added. */
    private static final Map<Callback, androidx.mediarouter.media.MediaRouter.Callback> callbacks = new IdentityHashMap<>();

    private final androidx.mediarouter.media.MediaRouter router;

    private MediaRouter(androidx.mediarouter.media.MediaRouter router) {
        this.router = router;
    }

    public static MediaRouter getInstance(Context context) {
        // Each call wraps the androidx router in a new object, unlike the library, which returns
        // the same router for a context; two results never compare equal, since no equals is
        // defined.
        return new MediaRouter(androidx.mediarouter.media.MediaRouter.getInstance(context));
    }

    public androidx.mediarouter.media.MediaRouter toAndroidX() {
        return router;
    }

    /**
     * Each call builds new RouteInfo wrappers, so routes match through equals but not with ==,
     * unlike the library, whose route objects stay the same.
     */
    public List<RouteInfo> getRoutes() {
        List<RouteInfo> routes = new ArrayList<>();
        for (androidx.mediarouter.media.MediaRouter.RouteInfo route : router.getRoutes()) {
            routes.add(new RouteInfo(route));
        }
        return routes;
    }

    public RouteInfo getDefaultRoute() {
        return wrap(router.getDefaultRoute());
    }

    public RouteInfo getSelectedRoute() {
        return wrap(router.getSelectedRoute());
    }

    public void selectRoute(RouteInfo route) {
        // A null route fails with a NullPointerException here; the library throws
        // IllegalArgumentException.
        router.selectRoute(route.route);
    }

    public void unselect(int reason) {
        router.unselect(reason);
    }

    public void addCallback(MediaRouteSelector selector, Callback callback) {
        addCallback(selector, callback, 0);
    }

    public void addCallback(MediaRouteSelector selector, final Callback callback, int flags) {
        androidx.mediarouter.media.MediaRouter.Callback adapter;
        // A null callback is accepted here, because IdentityHashMap takes a null key, and it fails
        // only when an event arrives, while the library rejects it at once with
        // IllegalArgumentException.
        synchronized (callbacks) {
            adapter = callbacks.get(callback);
            if (adapter == null) {
                adapter = new CallbackAdapter(callback);
                callbacks.put(callback, adapter);
            }
        }
        router.addCallback(selector.selector, adapter, flags);
    }

    public void removeCallback(Callback callback) {
        androidx.mediarouter.media.MediaRouter.Callback adapter;
        synchronized (callbacks) {
            adapter = callbacks.remove(callback);
        }
        if (adapter != null) {
            router.removeCallback(adapter);
        }
    }

    public void addProvider(MediaRouteProvider provider) {
        router.addProvider(provider);
    }

    public void removeProvider(MediaRouteProvider provider) {
        router.removeProvider(provider);
    }

    static RouteInfo wrap(androidx.mediarouter.media.MediaRouter.RouteInfo route) {
        return route == null ? null : new RouteInfo(route);
    }

    private static ProviderInfo wrap(androidx.mediarouter.media.MediaRouter.ProviderInfo provider) {
        return provider == null ? null : new ProviderInfo(provider);
    }

    public static class RouteInfo {
        public static final int PLAYBACK_TYPE_LOCAL = androidx.mediarouter.media.MediaRouter.RouteInfo.PLAYBACK_TYPE_LOCAL;
        public static final int PLAYBACK_TYPE_REMOTE = androidx.mediarouter.media.MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE;
        public static final int PLAYBACK_VOLUME_FIXED = androidx.mediarouter.media.MediaRouter.RouteInfo.PLAYBACK_VOLUME_FIXED;
        public static final int PLAYBACK_VOLUME_VARIABLE = androidx.mediarouter.media.MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE;
        public static final int DEVICE_TYPE_UNKNOWN = androidx.mediarouter.media.MediaRouter.RouteInfo.DEVICE_TYPE_UNKNOWN;
        public static final int DEVICE_TYPE_TV = androidx.mediarouter.media.MediaRouter.RouteInfo.DEVICE_TYPE_TV;
        public static final int DEVICE_TYPE_SPEAKER = androidx.mediarouter.media.MediaRouter.RouteInfo.DEVICE_TYPE_SPEAKER;

        final androidx.mediarouter.media.MediaRouter.RouteInfo route;

        RouteInfo(androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            this.route = route;
        }

        public androidx.mediarouter.media.MediaRouter.RouteInfo toAndroidX() {
            return route;
        }

        public String getId() {
            return route.getId();
        }

        public String getName() {
            return route.getName();
        }

        public String getDescription() {
            return route.getDescription();
        }

        public boolean isEnabled() {
            return route.isEnabled();
        }

        public boolean isConnecting() {
            return route.isConnecting();
        }

        public boolean isSelected() {
            return route.isSelected();
        }

        public boolean isDefault() {
            return route.isDefault();
        }

        public boolean isBluetooth() {
            return route.isBluetooth();
        }

        public int getDeviceType() {
            return route.getDeviceType();
        }

        public int getPlaybackType() {
            return route.getPlaybackType();
        }

        public int getVolume() {
            return route.getVolume();
        }

        public int getVolumeMax() {
            return route.getVolumeMax();
        }

        public void requestSetVolume(int volume) {
            route.requestSetVolume(volume);
        }

        public void requestUpdateVolume(int delta) {
            route.requestUpdateVolume(delta);
        }

        public boolean matchesSelector(MediaRouteSelector selector) {
            return route.matchesSelector(selector.selector);
        }

        public boolean supportsControlCategory(String category) {
            return route.supportsControlCategory(category);
        }

        public Bundle getExtras() {
            return route.getExtras();
        }

        public void select() {
            route.select();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RouteInfo && route == ((RouteInfo) o).route;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(route);
        }

        @Override
        public String toString() {
            return route.toString();
        }
    }

    public static final class ProviderInfo {
        final androidx.mediarouter.media.MediaRouter.ProviderInfo provider;

        ProviderInfo(androidx.mediarouter.media.MediaRouter.ProviderInfo provider) {
            this.provider = provider;
        }

        public String getPackageName() {
            return provider.getPackageName();
        }

        public List<RouteInfo> getRoutes() {
            List<RouteInfo> routes = new ArrayList<>();
            for (androidx.mediarouter.media.MediaRouter.RouteInfo route : provider.getRoutes()) {
                routes.add(new RouteInfo(route));
            }
            return routes;
        }
    }

    public abstract static class Callback {
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route, int reason) {
            onRouteUnselected(router, route);
        }

        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRoutePresentationDisplayChanged(MediaRouter router, RouteInfo route) {
        }

        public void onProviderAdded(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderRemoved(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderChanged(MediaRouter router, ProviderInfo provider) {
        }
    }

    public abstract static class ControlRequestCallback {
        public void onResult(Bundle data) {
        }

        public void onError(String error, Bundle data) {
        }

        static ControlRequestCallback forward(final androidx.mediarouter.media.MediaRouter.ControlRequestCallback callback) {
            return new ControlRequestCallback() {
                @Override
                public void onResult(Bundle data) {
                    callback.onResult(data);
                }

                @Override
                public void onError(String error, Bundle data) {
                    callback.onError(error, data);
                }
            };
        }
    }

    /** Hands the androidx router's events on to a support-style callback. */
    private static final class CallbackAdapter extends androidx.mediarouter.media.MediaRouter.Callback {
        private final Callback callback;

        CallbackAdapter(Callback callback) {
            this.callback = callback;
        }

        private static MediaRouter face(androidx.mediarouter.media.MediaRouter router) {
            return new MediaRouter(router);
        }

        @Override
        public void onRouteSelected(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            // Every event passes a newly made MediaRouter, not the one on which addCallback was
            // called, as the library passes.
            callback.onRouteSelected(face(router), wrap(route));
        }

        @Override
        public void onRouteUnselected(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route, int reason) {
            callback.onRouteUnselected(face(router), wrap(route), reason);
        }

        @Override
        public void onRouteAdded(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            callback.onRouteAdded(face(router), wrap(route));
        }

        @Override
        public void onRouteRemoved(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            callback.onRouteRemoved(face(router), wrap(route));
        }

        @Override
        public void onRouteChanged(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            callback.onRouteChanged(face(router), wrap(route));
        }

        @Override
        public void onRouteVolumeChanged(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            callback.onRouteVolumeChanged(face(router), wrap(route));
        }

        @Override
        public void onRoutePresentationDisplayChanged(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            callback.onRoutePresentationDisplayChanged(face(router), wrap(route));
        }

        @Override
        public void onProviderAdded(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.ProviderInfo provider) {
            callback.onProviderAdded(face(router), wrap(provider));
        }

        @Override
        public void onProviderRemoved(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.ProviderInfo provider) {
            callback.onProviderRemoved(face(router), wrap(provider));
        }

        @Override
        public void onProviderChanged(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.ProviderInfo provider) {
            callback.onProviderChanged(face(router), wrap(provider));
        }
    }
}
