// Stand-in for the Appboy (Braze) messaging SDK, not the SDK.
package com.appboy.configuration;

public class AppboyConfig {
    private final String defaultNotificationChannelName;

    private AppboyConfig(Builder builder) {
        this.defaultNotificationChannelName = builder.defaultNotificationChannelName;
    }

    public String getDefaultNotificationChannelName() {
        return defaultNotificationChannelName;
    }

    /**
     * Keeps only this one setting; the Braze builder has many more.
     */
    public static class Builder {
        private String defaultNotificationChannelName;

        public Builder setDefaultNotificationChannelName(String name) {
            this.defaultNotificationChannelName = name;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
