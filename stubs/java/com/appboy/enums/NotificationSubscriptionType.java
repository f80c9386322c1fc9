// Stand-in for the Appboy (Braze) messaging SDK, not the SDK.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    OPTED_IN,
    SUBSCRIBED,
    UNSUBSCRIBED
}
