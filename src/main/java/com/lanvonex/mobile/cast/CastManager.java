/*
 * Tracks the media router's remote-playback routes and the set-top-box receivers returned by the
 * session service, keeps the chosen route in preferences, and forwards route changes to registered
 * listeners. The router is created lazily through getRouter and initializeRouter, which also
 * register a passive discovery callback and request the receiver list. Each successful receiver
 * response reconciles the SetTopBoxRouteProvider set with that list, registers new providers on
 * the router and asks every provider to connect. RouteCallback sends every router event into
 * onRoutesUpdated, which refreshes the shared routes snapshot and selectedRoute, then notifies
 * listeners. Adding a listener starts an active scan and receiver polling every 15 seconds, which
 * a 25-second timer switches back to passive discovery.
 */
package com.lanvonex.mobile.cast;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.media.MediaControlIntent;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.text.format.DateUtils;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.ReceiverInfo;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.response.ListReceiversResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;
import com.lanvonex.mobile.components.easycast.SetTopBoxMediaSession;
import com.lanvonex.mobile.components.easycast.SetTopBoxRouteProvider;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handles discovery and selection of cast devices.
 */
@SuppressWarnings("OverlyComplexClass")
public class CastManager implements SetTopBoxRouteProvider.SetTopBoxListener {

    /**
     * Route ids are tested against this class name with contains(), so any route whose id carries
     * it counts as a set-top-box route throughout this class.
     */
    public static final String PROVIDER_CLASS_NAME = SetTopBoxRouteProvider.class.getName();
    // The media router names a provider's routes "<package>/<provider class>:<route id>".
    public static final String SET_TOP_BOX_ROUTE_ID_PREFIX = "com.bbv.player/" + PROVIDER_CLASS_NAME;
    private static final String logTag = CastManager.class.getSimpleName();
    /**
     * Persists the last chosen route id and name, plus the set-top-box url, user id and device id
     * that restoreRoute, isCurrentRouteActive and addRecentSetTopBox read back.
     */
    private final AppPreferences castPreferences;
    private final Context context;
    private final StringProvider stringHelper;
    private final SessionService zapiRequester;
    /**
     * Drives repeated receiver fetches while a scan is active; it is cancelled when scanning stops
     * or a box is unselected.
     */
    private final DelayedRunner pollingTimer;
    /**
     * Fires StopScanTask 25 seconds after each addRouteListener call.
     */
    private final DelayedRunner timeoutTimer;
    private final EasyCastPlayer castEventHandler;
    private final SessionPrefs userSessionProvider;
    private final AndroidVersion featureChecker;
    private final AppConfig settings;
    private final CastRouteSelector routeFilter;
    private final MediaRouterProvider mediaRouterProvider;
    private final boolean scanActive = false;
    private SetTopBoxMediaSession mediaSessionHelper;
    private MediaRouter mediaRouter;
    private MediaRouteSelector routeSelector;
    private RouteCallback routeCallback;
    /**
     * Copy-on-write, so a listener may add or remove itself during a notification without
     * disturbing the loop.
     */
    private Set<RouteListener> routeListeners = new CopyOnWriteArraySet<>();
    private ReceiversResponseCallback receiversCallback = new ReceiversResponseCallback();
    /**
     * Providers created by addRecentSetTopBox, and by addNewProviders when the response callback
     * passes this set; removeSetTopBoxProviders unregisters entries and drops them.
     */
    private Set<SetTopBoxRouteProvider> setTopBoxProviders = new HashSet<>();
    /**
     * Cached active route; onRoutesUpdated replaces it whenever the router's active route no
     * longer matches. It stays null until the first router event or restoreRoute.
     */
    private MediaRouter.RouteInfo selectedRoute = null;
    /**
     * Snapshot of the router's routes. fetchRoutes and onRoutesUpdated replace it rather than
     * changing it in place, and it is handed whole to listeners and to routeFilter.
     */
    private List<MediaRouter.RouteInfo> routes = new ArrayList<>();

    public CastManager(
            final AppPreferences castPreferences,
            final Context context,
            final StringProvider stringHelper,
            final SessionService zapiRequester,
            final DelayedRunner pollingTimer,
            final DelayedRunner timeoutTimer,
            final EasyCastPlayer castEventHandler,
            final SessionPrefs userSessionProvider,
            final AndroidVersion featureChecker,
            final AppConfig settings,
            final CastRouteSelector routeFilter,
            final MediaRouterProvider mediaRouterProvider
    ) {
        this.castPreferences = castPreferences;
        this.context = context;
        this.stringHelper = stringHelper;
        this.zapiRequester = zapiRequester;
        this.pollingTimer = pollingTimer;
        this.timeoutTimer = timeoutTimer;
        this.castEventHandler = castEventHandler;
        this.userSessionProvider = userSessionProvider;
        this.featureChecker = featureChecker;
        this.settings = settings;
        this.routeFilter = routeFilter;
        this.mediaRouterProvider = mediaRouterProvider;
    }

    /**
     * The first call has a side effect: initializeRouter also registers a discovery callback and
     * fetches the receiver list.
     */
    private MediaRouter getRouter() {
        if (mediaRouter == null) {
            initializeRouter();
        }
        return mediaRouter;
    }

    /**
     * Indicates if the current active route is provided by this provider.
     */
    boolean isProviderRouteSelected() {

        // Uses the same lazy setup as getRouter, so this query can trigger router creation and a
        // receiver fetch even though it only reads selectedRoute.
        if (mediaRouter == null) {
            initializeRouter();
        }

        // Example: an id of the form "com.bbv.player/<provider class>:abc" contains the class name
        // and passes; the default route's id does not.
        return selectedRoute != null && selectedRoute.getId().contains(PROVIDER_CLASS_NAME);
    }

    public boolean isSelectedRouteDefault() {
        return selectedRoute != null && selectedRoute.isDefault();
    }

    public boolean isCurrentRouteActive() {
        // True only if the persisted id equals the id of a route in the current snapshot; a null
        // or empty stored id gives false.
        return containsRouteId(castPreferences.getEasycastDeviceId());
    }

    public void showEasyCastDialog(final Context context) {
        final EasyCastDialogFragment easyCastDialog = EasyCastDialogFragment.newInstance();
        easyCastDialog.showEasyCastDialog(context);
        // The dialog is shown first; the receiver callback then refreshes the providers
        // asynchronously.
        zapiRequester.fetchReceivers(receiversCallback);
    }

    void restoreRoute() {

        // The search covers only the last snapshot, so nothing is restored before routes have been
        // fetched or reported by the router.
        final MediaRouter.RouteInfo storedRoute = findRouteById(routes, castPreferences.getEasycastDeviceId());

        if (storedRoute == null) {
            return;
        }

        // selectedRoute is set before the router is asked to select the route.
        selectedRoute = storedRoute;
        getRouter().selectRoute(storedRoute);
    }

    boolean isRouteConnecting() {

        if (selectedRoute == null) {
            return false;
        }

        // The default route never counts as connecting.
        if (selectedRoute.isDefault()) {
            return false;
        }

        // A non-default route counts as connecting only while it is both selected and still
        // connecting.
        return (selectedRoute.isConnecting() && selectedRoute.isSelected());
    }

    void notifyRouteListeners() {
        notifyRoutesAdded();
    }

    public void saveRouteSelection(final MediaRouter.RouteInfo route) {

        // The filter decides whether a route belongs to a set-top box; such routes leave the
        // stored name and id untouched here.
        if (routeFilter.isSetTopBoxRoute(route)) {
            // Set top box routes are saved in onDeviceSelected().
            return;
        }

        castPreferences.setEasycastDeviceName(route.getName());
        castPreferences.setEasycastDeviceId(route.getId());

        // For a route whose id lacks the provider class name, the stored set-top-box url, user id,
        // device id and name are all cleared.
        if (!isCastRoute(route)) {
            castPreferences.setEasycastSetTopBoxUrl(null);
            castPreferences.setEasycastSetTopBoxUserId(null);
            castPreferences.setEasycastSetTopBoxDeviceId(null);
            castPreferences.setEasycastSetTopBoxDeviceName(null);
        }
    }

    /**
     * Add a RouteListener to get notified when routes are added or removed.
     * Starts an active scan that is stopped after 25 seconds.
     */
    public void addRouteListener(final RouteListener listener) {

        // A null listener is ignored, and no scan is started.
        if (listener == null) {
            return;
        }

        // Every call restarts the active scan and schedules another stop task. Whether an earlier
        // stop task is replaced depends on DelayedRunner.
        setScanningEnabled(true);
        // 25 × 1000 ms = 25000 ms until the scan falls back to passive discovery.
        timeoutTimer.schedule(25 * DateUtils.SECOND_IN_MILLIS, new StopScanTask());

        routeListeners.add(listener);
    }

    /**
     * Stops route discovery once the last listener is removed.
     */
    public void removeRouteListener(final RouteListener listener) {

        routeListeners.remove(listener);

        // Only the router callback is detached here; receiver polling ends through StopScanTask or
        // onDeviceUnselected.
        if (routeListeners.isEmpty()) {
            stopRouteDiscovery();
        }
    }

    /**
     * Both branches re-register the router callback. Enabled uses the active-scan flag; disabled
     * uses the request-discovery flag, so discovery keeps running passively after a scan ends.
     * Polling is toggled only when cast is enabled in settings.
     */
    public void setScanningEnabled(final boolean enabled) {

        Logger.debug(logTag, (enabled ? "started" : "stopped") + " active scan for cast devices");

        // Stop current scan
        stopRouteDiscovery();

        // A new callback object is needed because stopRouteDiscovery nulled the field after
        // removing the old one.
        routeCallback = new RouteCallback();
        // getRouter() is evaluated before its arguments, so routeSelector is built before it is
        // read. Because routeCallback is already set, initializeRouter does not register a second
        // callback.
        getRouter().addCallback(routeSelector, routeCallback, enabled ? MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN : MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);

        if (!settings.isCastEnabled()) {
            return;
        }

        if (enabled) {
            // The first poll runs immediately (delay 0), then one runs every 15000 ms.
            pollingTimer.scheduleRepeating(0, 15 * DateUtils.SECOND_IN_MILLIS, new PollReceiversTask());
        } else {
            pollingTimer.cancel();
        }
    }

    public List<MediaRouter.RouteInfo> fetchRoutes() {
        routes = getRouter().getRoutes();
        return routes;
    }

    void refreshRoutes() {
        fetchRoutes();
    }

    void selectDefaultRouteIfNeeded() {

        // Without a context, the router is not touched.
        if (context == null) {
            return;
        }

        // select default route if not already done
        if (!isDefaultRouteSelected()) {
            final MediaRouter router = getRouter();
            router.selectRoute(router.getDefaultRoute());
        }
    }

    /**
     * The order matters. Unselecting first cancels polling and notifies listeners. The default
     * route is then restored only if the removed box was the active route. Finally, its providers
     * are unregistered from the router and removed from the set.
     */
    @Override
    public void onDeviceRemoved(String deviceIdentifier) {

        Logger.debug(logTag, "set top box disconnected "
                + (isCastingToSetTopBox(deviceIdentifier) ? "WHILE CASTING TO IT!" : "")
                + " - id: " + deviceIdentifier);

        final boolean fakeDeviceWasSelected = deviceIdentifier.equals("FAKE_SET_TOP_BOX");

        onDeviceUnselected(deviceIdentifier);

        // If the set top box that was removed was being casted to,
        // select the default route.
        restoreDefaultRouteIfCasting(deviceIdentifier);

        removeSetTopBoxProviders(deviceIdentifier);
    }

    @Override
    public void onDeviceSelected(String url, String userId, String deviceIdentifier, SetTopBoxRouteProvider setTopBoxRouteProvider) {

        // Stores the box's connection details so that addRecentSetTopBox can recreate its provider
        // on a later receiver response.
        castPreferences.setEasycastSetTopBoxUrl(url);
        castPreferences.setEasycastSetTopBoxUserId(userId);
        castPreferences.setEasycastSetTopBoxDeviceId(deviceIdentifier);

        notifyRoutesAdded();
    }

    @Override
    public void onDeviceUnselected(String deviceIdentifier) {
        // Polling is cancelled whichever box is unselected.
        pollingTimer.cancel();

        notifyRoutesAdded();
    }

    @Override
    public void onPlaybackStarted() {
    }

    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {
    }

    @Override
    public void onStatusChanged(ReceiverStatusEvent statusEvent) {
    }

    @Override
    public void onStatusUpdated(ReceiverStatusEvent statusEvent) {
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Volume changes reported by a box are mirrored only while attachMediaSession has an
        // active session.
        if (mediaSessionHelper != null) {
            mediaSessionHelper.syncVolume(volume);
        }
    }

    public boolean isDefaultRouteSelected() {
        // Compares ids, not objects. Because getActiveRoute maps a Bluetooth selection to the
        // default route, Bluetooth also counts as default here.
        return getActiveRoute().getId().equals(getRouter().getDefaultRoute().getId());
    }

    public boolean hasAvailableDevices() {
        return routeFilter.containsSelectedRoute(routes);
    }

    /**
     * Checks only the persisted id, so this is true even while that box is not among the current
     * routes.
     */
    public boolean isStoredRouteCast() {

        final String routeId = castPreferences.getEasycastDeviceId();
        if (stringHelper.isBlank(routeId)) {
            return false;
        }

        return routeId.contains(PROVIDER_CLASS_NAME);
    }

    private boolean isCastingToSetTopBox(final String deviceId) {
        final String activeRouteId = getActiveRoute().getId();
        // The active route must both come from the provider class and contain the device id.
        return activeRouteId.contains(PROVIDER_CLASS_NAME) && activeRouteId.contains(deviceId);
    }

    public String getDeviceName() {
        final String deviceName = castPreferences.getEasycastDeviceName();
        if (stringHelper.isBlank(deviceName)) {
            // A blank stored name falls back to the localized unknown-device string.
            return context.getResources().getString(R.string.easycast_device_name_unknown);
        }
        return deviceName;
    }

    public String getRouteDescription() {
        return routeFilter.getSelectedRouteName(routes);
    }

    public MediaRouter.RouteInfo getFirstRoute() {
        if (routes == null) {
            return null;
        }

        return routeFilter.findDefaultRoute(routes);
    }

    /**
     * Indicates if there are valid routes available.
     */
    public boolean hasCastRoutes() {
        // True when the filter finds at least one cast route in the current snapshot.
        return routeFilter.filterCastRoutes(routes).size() > 0;
    }

    /**
     * Routes last reported by the media router.
     */
    public List<MediaRouter.RouteInfo> getRouteList() {
        return routes;
    }

    /**
     * Available set top box routes.
     */
    public List<MediaRouter.RouteInfo> getSetTopBoxRoutes() {
        return routeFilter.filterAvailableRoutes(routes);
    }

    /**
     * Exact id match where the first match wins; a null list or null id yields null.
     */
    private static MediaRouter.RouteInfo findRouteById(final List<MediaRouter.RouteInfo> routes, final String routeId) {
        if (routes == null || routeId == null) {
            return null;
        }

        for (MediaRouter.RouteInfo info : routes) {
            if (info.getId().equals(routeId)) {
                return info;
            }
        }

        return null;
    }

    private boolean containsRouteId(final String routeId) {
        if (routeId == null || routeId.isEmpty() || routes == null) {
            return false;
        }

        for (final MediaRouter.RouteInfo route : routes) {
            if (route.getId().equals(routeId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Every router event replaces the snapshot and always sends onRoutesRemoved. onRoutesAdded
     * follows only when the active route differs from the cached selectedRoute, which is then
     * replaced. Example: the default route is cached and the user picks a box;
     * isRouteSelected(default id) is false, so selectedRoute becomes the box route and listeners
     * get onRoutesAdded.
     */
    private void onRoutesUpdated(final MediaRouter router) {
        routes = router.getRoutes();

        notifyRoutesRemoved();

        // Take over the active route if the selected route is no longer the active one.
        if (selectedRoute == null || !isRouteSelected(selectedRoute.getId())) {
            selectedRoute = getActiveRoute();
            notifyRoutesAdded();
        }
    }

    /**
     * The route that is active; a bluetooth route counts as the default route.
     */
    private MediaRouter.RouteInfo getActiveRoute() {
        final MediaRouter router = getRouter();
        final MediaRouter.RouteInfo selected = router.getSelectedRoute();

        // A Bluetooth output is reported as the default route.
        if (selected.isBluetooth()) {
            return router.getDefaultRoute();
        }

        return selected;
    }

    private boolean isRouteSelected(final String routeId) {

        if (mediaRouter == null) {
            return false;
        }

        if (stringHelper.isBlank(routeId)) {
            return false;
        }

        return getActiveRoute().getId().equals(routeId);
    }

    private void notifyRoutesAdded() {
        for (RouteListener r : routeListeners) {
            // Listeners get the full snapshot, not just the routes that changed.
            r.onRoutesAdded(routes);
        }
    }

    private void notifyRoutesRemoved() {
        for (RouteListener r : routeListeners) {
            r.onRoutesRemoved(routes);
        }
    }

    /**
     * Each setup step is guarded, so repeated calls never recreate the router, selector or
     * callback, but the receiver fetch runs on every call.
     */
    private void initializeRouter() {
        if (mediaRouter == null) {
            mediaRouter = mediaRouterProvider.getMediaRouter();
        }

        if (routeSelector == null) {
            // Limits discovery to routes in the remote-playback control category.
            routeSelector = (new MediaRouteSelector.Builder())
                    .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                    .build();
        }

        if (routeCallback == null) {
            routeCallback = new RouteCallback();
            // Registers passive discovery only; active scanning happens through
            // setScanningEnabled(true).
            mediaRouter.addCallback(routeSelector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        }

        zapiRequester.fetchReceivers(receiversCallback);
    }

    private void stopRouteDiscovery() {
        if (mediaRouter != null && routeCallback != null) {
            mediaRouter.removeCallback(routeCallback);
            routeCallback = null;
        }
    }

    /**
     * Matches the device id exactly. Each match is removed from the router if one exists and
     * unflagged with setPreselected(false), then dropped through the iterator so the HashSet is
     * not modified mid-iteration.
     */
    private void removeSetTopBoxProviders(final String setTopBoxId) {

        for (final Iterator<SetTopBoxRouteProvider> i = setTopBoxProviders.iterator(); i.hasNext(); ) {
            final SetTopBoxRouteProvider provider = i.next();

            if (provider == null) {
                continue;
            }

            if (provider.getDeviceIdentifier() != null && provider.getDeviceIdentifier().equals(setTopBoxId)) {
                Logger.debug(logTag, "will remove set top box id " + provider.getDeviceIdentifier());

                if (mediaRouter != null) {
                    mediaRouter.removeProvider(provider);
                }

                provider.setPreselected(false);
                i.remove();
            }
        }
    }

    /**
     * Looks only at providers with the playback-started flag, which addRecentSetTopBox sets on
     * restored boxes. Once the receiver list contains such a provider's device id, the flag is
     * cleared and normal tracking applies.
     */
    public void markOrphanedProviders(
            final List<ReceiverInfo> receiverInfos,
            final Collection<SetTopBoxRouteProvider> setTopBoxRouteProviders) {

        for (final SetTopBoxRouteProvider provider : setTopBoxRouteProviders) {

            if (provider == null) {
                continue;
            }

            if (!provider.isPlaybackStarted()) {
                continue;
            }

            Logger.warn(logTag, "set top box id " + provider.getDeviceIdentifier() + " not found in ZAPI");

            if (containsReceiver(provider.getDeviceIdentifier(), receiverInfos)) {
                Logger.debug(logTag, "orphaned set top box id " + provider.getDeviceIdentifier() + " at " + provider.getApiIdentifier() + " from now on tracked in ZAPI");
                provider.setPlaybackStarted(false);
            }
        }
    }

    /**
     * Flags with setPreselected(true) every provider whose device id is missing from the list or
     * whose entry is not "active". A null list makes every provider count as inactive.
     */
    public void stopUnavailableProviders(
            final List<ReceiverInfo> receiverInfos,
            final Collection<SetTopBoxRouteProvider> setTopBoxRouteProviders) {

        for (final SetTopBoxRouteProvider provider : setTopBoxRouteProviders) {
            if (!isActiveReceiver(provider.getDeviceIdentifier(), receiverInfos)) {
                Logger.debug(logTag, "will signal to stop set top box provider id " + provider.getDeviceIdentifier() + " at " + provider.getApiIdentifier());
                provider.setPreselected(true);
            }
        }
    }

    /**
     * Registers providers for active receivers that are not known yet.
     */
    public void addNewProviders(
            final List<ReceiverInfo> receiverInfos,
            final Collection<SetTopBoxRouteProvider> setTopBoxRouteProviders) {

        if (receiverInfos == null) {
            return;
        }

        for (final ReceiverInfo receiverInfo : receiverInfos) {

            if (stringHelper.isBlank(receiverInfo.getDeviceId()) || stringHelper.isBlank(receiverInfo.getApiUrl())) {
                continue;
            }

            if (!isActiveReceiver(receiverInfo.getDeviceId(), receiverInfos)) {
                continue;
            }

            if (hasProvider(receiverInfo.getDeviceId())) {
                continue;
            }

            Logger.debug(logTag, "adding new set top box id " + receiverInfo.getDeviceId() + " at " + receiverInfo.getApiUrl());

            final SetTopBoxRouteProvider provider = new SetTopBoxRouteProvider(context, receiverInfo.getApiUrl(), receiverInfo.getDeviceId(), receiverInfo.getDeviceName());
            // The manager listens so it receives device, selection and volume events from the new
            // provider.
            provider.addListener(this);

            setTopBoxRouteProviders.add(provider);
            // Registering on the router is what surfaces the provider's routes.
            getRouter().addProvider(provider);
        }
    }

    /**
     * Always detaches any previous session first, so repeated calls never leave two sessions
     * active. A session is created only when control is supported and a provider route is
     * selected. The provider whose device id is contained in the route id becomes the session's
     * volume listener, and the session token binds the activity's media controller.
     */
    public void attachMediaSession(final Activity activity) {

        detachMediaSession(activity);

        if (!isControlSupported()) {
            return;
        }

        if (!isProviderRouteSelected()) {
            return;
        }

        final SetTopBoxRouteProvider setTopBoxRouteProvider = findProviderContainedIn(selectedRoute.getId());
        mediaSessionHelper = new SetTopBoxMediaSession(context);
        mediaSessionHelper.setVolumeListener(setTopBoxRouteProvider);
        mediaSessionHelper.setActive(true);

        try {
            MediaControllerCompat.setMediaController(activity, new MediaControllerCompat(activity, mediaSessionHelper.getSessionToken()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isControlSupported() {
        if (isProviderRouteSelected()) {
            // Set-top-box routes require API 23 (M); other routes require API 21 (Lollipop).
            return featureChecker.isAtLeast(Build.VERSION_CODES.M);
        }

        return featureChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public void detachMediaSession(final Activity activity) {
        if (mediaSessionHelper == null) {
            return;
        }

        // Teardown order: deactivate, drop the listener, release, then clear the activity's
        // controller.
        mediaSessionHelper.setActive(false);
        mediaSessionHelper.setVolumeListener(null);
        mediaSessionHelper.release();
        mediaSessionHelper = null;

        MediaControllerCompat.setMediaController(activity, null);
    }

    private void addRecentSetTopBox() {

        // This method restores set top boxes from the app's preferences.

        final String url = castPreferences.getEasycastSetTopBoxUrl();
        // A provider is recreated only when url, user id and device id are all non-blank, the
        // stored user id equals the current account's public id, and no provider exists for that
        // device. The restored provider is marked playback-started so that markOrphanedProviders
        // tracks it until it appears in the receiver list.
        final String userId = castPreferences.getEasycastSetTopBoxUserId();
        final String deviceId = castPreferences.getEasycastSetTopBoxDeviceId();
        final String deviceName = castPreferences.getEasycastSetTopBoxDeviceId();

        if (stringHelper.isBlank(url) || stringHelper.isBlank(userId) || stringHelper.isBlank(deviceId)) {
            return;
        }

        if (matchesUserPublicId(userId)) {
            if (!hasProvider(deviceId)) {
                final SetTopBoxRouteProvider provider = new SetTopBoxRouteProvider(context, url, deviceId, deviceName);
                provider.addListener(this);
                provider.setPlaybackStarted(true);

                setTopBoxProviders.add(provider);
                getRouter().addProvider(provider);
            }
        }
    }

    private void restoreDefaultRouteIfCasting(final String id) {
        if (isCastingToSetTopBox(id)) {
            selectDefaultRouteIfNeeded();
        }
    }

    private boolean matchesUserPublicId(final String publicId) {
        // A missing account or public id gives false.
        return userSessionProvider.getAccountInfo() != null && userSessionProvider.getAccountInfo().getPublicId() != null && userSessionProvider.getAccountInfo().getPublicId().equals(publicId);
    }

    public boolean isCastRoute(final MediaRouter.RouteInfo route) {
        if (route == null) {
            return false;
        }

        return route.getId().contains(PROVIDER_CLASS_NAME);
    }

    /**
     * The first non-null entry with a matching id decides, and its state must equal "active"
     * exactly; for example, a state of "inactive" gives false.
     */
    private static boolean isActiveReceiver(final String deviceId, final List<ReceiverInfo> receiverInfos) {
        if (!containsReceiver(deviceId, receiverInfos)) {
            return false;
        }

        for (final ReceiverInfo r : receiverInfos) {
            if (r == null) {
                continue;
            }

            if (deviceId.equals(r.getDeviceId())) {
                return "active".equals(r.getState());
            }
        }

        return false;
    }

    /**
     * A null or empty id, or a null list, gives false; null entries are skipped.
     */
    private static boolean containsReceiver(final String deviceId, final List<ReceiverInfo> receiverInfos) {

        if (deviceId == null || deviceId.isEmpty()) {
            return false;
        }

        if (receiverInfos == null) {
            return false;
        }

        for (final ReceiverInfo r : receiverInfos) {
            if (r == null) {
                continue;
            }

            if (deviceId.equals(r.getDeviceId())) {
                return true;
            }
        }

        return false;
    }

    private boolean hasProvider(final String deviceId) {
        return findProviderById(deviceId) != null;
    }

    /**
     * Exact equality with the provider's device identifier.
     */
    private SetTopBoxRouteProvider findProviderById(final String routeId) {

        if (routeId == null || routeId.isEmpty()) {
            return null;
        }

        if (setTopBoxProviders == null) {
            return null;
        }

        for (final SetTopBoxRouteProvider provider : setTopBoxProviders) {
            if (provider == null) {
                continue;
            }

            if (routeId.equals(provider.getDeviceIdentifier())) {
                return provider;
            }
        }

        return null;
    }

    /**
     * Matches when the route id contains the provider's device identifier. The first match in
     * HashSet iteration order wins, and null means no provider matched.
     */
    private SetTopBoxRouteProvider findProviderContainedIn(final String routeId) {

        if (routeId == null || routeId.isEmpty()) {
            return null;
        }

        if (setTopBoxProviders == null) {
            return null;
        }

        for (final SetTopBoxRouteProvider provider : setTopBoxProviders) {
            if (provider == null) {
                continue;
            }

            if (routeId.contains(provider.getDeviceIdentifier())) {
                return provider;
            }
        }

        return null;
    }

    /**
     * Both callbacks receive the whole current snapshot.
     */
    public interface RouteListener {
        void onRoutesAdded(List<MediaRouter.RouteInfo> routes);

        void onRoutesRemoved(List<MediaRouter.RouteInfo> routes);
    }

    /**
     * The order matters: orphans are unflagged, inactive providers are flagged, new providers are
     * added and the stored box is restored. Then every provider in the set, including the new
     * ones, gets requestConnection. Unsuccessful responses are ignored, and errors are only
     * logged.
     */
    private class ReceiversResponseCallback implements ResponseCallback<ListReceiversResponse> {
        @Override
        public void onSuccess(final ListReceiversResponse response) {

            if (!response.isSuccess()) {
                return;
            }

            markOrphanedProviders(response.getReceivers(), setTopBoxProviders);

            // Signal providers that are not active in ZAPI to stop.
            stopUnavailableProviders(response.getReceivers(), setTopBoxProviders);

            addNewProviders(response.getReceivers(), setTopBoxProviders);

            // Restore the set top box stored in the preferences.
            addRecentSetTopBox();

            for (final SetTopBoxRouteProvider provider : setTopBoxProviders) {
                provider.requestConnection();
            }
        }

        @Override
        public void onError(final ZapiException error) {

            Logger.warn(logTag, "Failed call to ZAPI: List Receivers");
        }
    }

    /**
     * Every router event ends in onRoutesUpdated. Selecting a cast route additionally hands the
     * player the matching provider, which is null when none matches.
     */
    private class RouteCallback extends MediaRouter.Callback {

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {

            super.onRouteSelected(router, route);

            if (isCastRoute(route)) {
                castEventHandler.setController(findProviderContainedIn(route.getId()));
            }

            onRoutesUpdated(router);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteUnselected(router, route);
            onRoutesUpdated(router);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            super.onRouteUnselected(router, route, reason);
            onRoutesUpdated(router);
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteAdded(router, route);
            onRoutesUpdated(router);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteRemoved(router, route);
            onRoutesUpdated(router);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteChanged(router, route);
            onRoutesUpdated(router);

            // A change to the selected route sends listeners an extra onRoutesAdded, even when
            // onRoutesUpdated did not.
            if (route.isSelected()) {
                notifyRoutesAdded();
            }
        }

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRoutePresentationDisplayChanged(router, route);
            onRoutesUpdated(router);
        }

        @Override
        public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderAdded(router, provider);
            onRoutesUpdated(router);
        }

        @Override
        public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderRemoved(router, provider);
            onRoutesUpdated(router);
        }

        @Override
        public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo provider) {
            super.onProviderChanged(router, provider);
            onRoutesUpdated(router);
        }
    }

    private class PollReceiversTask implements DelayedRunner.Callback {

        @Override
        public void onDelayElapsed() {
            // Each tick requests the receiver list again; the response is handled by the shared
            // callback.
            if (zapiRequester != null) {
                zapiRequester.fetchReceivers(receiversCallback);
            }
        }
    }

    private class StopScanTask implements DelayedRunner.Callback {

        @Override
        public void onDelayElapsed() {
            // Falls back to passive discovery and, when cast is enabled, also cancels polling.
            setScanningEnabled(false);
        }
    }
}
