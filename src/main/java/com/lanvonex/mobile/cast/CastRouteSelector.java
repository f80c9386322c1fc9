/*
 * Filters Android MediaRouter routes for casting and reports which one is current, using the
 * device id stored in AppPreferences. Both filters share isCastCandidate, which keeps enabled,
 * non-Bluetooth routes for which isSetTopBoxRoute is false. filterAvailableRoutes also drops
 * default, selected and connecting routes and the stored route. containsSelectedRoute gates
 * getSelectedRouteName, and findDefaultRoute chooses between an active route and the system
 * default.
 */
package com.lanvonex.mobile.cast;

import android.support.v7.media.MediaRouter.RouteInfo;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.StringProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CastRouteSelector {
    private final AppPreferences appPrefs;
    private final StringProvider stringProvider;

    public CastRouteSelector(AppPreferences appPrefs, StringProvider stringProvider) {
        this.appPrefs = appPrefs;
        this.stringProvider = stringProvider;
    }

    public final List<RouteInfo> filterCastRoutes(List<? extends RouteInfo> allRoutes) {
        Collection destination = new ArrayList();
        for (Object element : allRoutes) {
            if (isCastCandidate((RouteInfo) element)) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    public final List<RouteInfo> filterAvailableRoutes(List<? extends RouteInfo> allRoutes) {
        String selectedId = this.appPrefs.getEasycastDeviceId();
        Collection destination = new ArrayList();
        for (Object element : allRoutes) {
            RouteInfo it = (RouteInfo) element;
            // Intrinsics.areEqual accepts nulls, so with no stored id this last test excludes no
            // route that has an id.
            if (this.isCastCandidate(it) && !it.isDefault() && !it.isSelected() && !it.isConnecting() && !Intrinsics.areEqual(it.getId(), selectedId)) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    private final boolean isCastCandidate(RouteInfo route) {
        return !this.isSetTopBoxRoute(route) && !route.isBluetooth() && route.isEnabled();
    }

    /**
     * Returns false for null. Otherwise returns true only when the route id does not start with
     * SET_TOP_BOX_ROUTE_ID_PREFIX (case-sensitive, since ignoreCase is false) and the device type
     * is 0.
     */
    public final boolean isSetTopBoxRoute(RouteInfo routeInfo) {
        RouteInfo route = routeInfo;
        if (routeInfo == null) {
            return false;
        }
        CharSequence routeId = route.getId();
        CharSequence prefix = CastManager.SET_TOP_BOX_ROUTE_ID_PREFIX;
        // device type 0 is DEVICE_TYPE_UNKNOWN
        return !kotlin.text.StringsKt.startsWith(routeId, prefix, false) && route.getDeviceType() == 0;
    }

    /**
     * Returns the first non-Bluetooth route that is selected or connecting. Failing that, it
     * returns the last default route seen, or null for a null list or when neither exists.
     * Example: [default A, selected Bluetooth B] gives A, because B is skipped.
     */
    public final RouteInfo findDefaultRoute(List<? extends RouteInfo> routes) {
        RouteInfo defaultRoute = null;
        if (routes == null) {
            return defaultRoute;
        }
        Object obj = null;
        for (Object element : routes) {
            RouteInfo it = (RouteInfo) element;
            if (it.isDefault()) {
                defaultRoute = it;
            }
            if (!it.isBluetooth() && (it.isSelected() || it.isConnecting())) {
                obj = element;
                break;
            }
        }
        RouteInfo selectedButNotBtRoute = (RouteInfo) obj;
        if (selectedButNotBtRoute != null) {
            return selectedButNotBtRoute;
        }
        return defaultRoute;
    }

    /**
     * Returns the description of the first route whose id equals the stored device id, reading the
     * preference again for each route; an empty string comes back when no route matches or its
     * description is null.
     */
    public final String getSelectedRouteName(List<? extends RouteInfo> routes) {
        if (!this.containsSelectedRoute(routes)) {
            return "";
        }
        Iterator it = routes.iterator();
        Object element;
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                element = null;
                break;
            } else {
                element = it.next();
                if (Intrinsics.areEqual(((RouteInfo) element).getId(), this.appPrefs.getEasycastDeviceId())) {
                    break;
                }
            }
        }
        RouteInfo selectedRoute = (RouteInfo) element;
        String description = selectedRoute != null ? selectedRoute.getDescription() : null;
        String routeName;
        if (description != null) {
            routeName = description;
        } else {
            routeName = "";
        }
        return routeName;

    }

    /**
     * A blank stored id gives false, and a null list gives true because the search is skipped.
     * Otherwise the result is whether some route's id equals the stored id; the counted index is
     * only compared with -1.
     */
    public final boolean containsSelectedRoute(List<? extends RouteInfo> routes) {
        String selectedRouteId = this.appPrefs.getEasycastDeviceId();
        if (this.stringProvider.isBlank(selectedRouteId)) {
            return false;
        } else {
            if (routes != null) {
                Iterator<? extends RouteInfo> iterator = routes.iterator();
                int index = 0;
                int selectedIndex;
                do {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) {
                        selectedIndex = -1;
                        break;
                    } else {
                        RouteInfo item = iterator.next();
                        if (Intrinsics.areEqual(item.getId(), selectedRouteId)) {
                            selectedIndex = index;
                            break;
                        }
                        index++;
                    }
                } while (true);

                if (selectedIndex == -1) {
                    return false;
                }
            }
            return true;
        }
    }
}
