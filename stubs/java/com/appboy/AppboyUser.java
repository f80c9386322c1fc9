// Stand-in for the Appboy (Braze) messaging SDK, not the SDK. It keeps the user's attributes
// and push subscription in memory.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
    private final String userId;
    private final Map<String, Object> customAttributes = new HashMap<>();
    private NotificationSubscriptionType pushSubscriptionType;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the type and always returns true; the Braze SDK also sends the change to its server.
     */
    public synchronized boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        pushSubscriptionType = type;
        return true;
    }

    public synchronized NotificationSubscriptionType getPushNotificationSubscriptionType() {
        return pushSubscriptionType;
    }

    public synchronized boolean setCustomUserAttribute(String key, String value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized Object getCustomUserAttribute(String key) {
        return customAttributes.get(key);
    }
}
