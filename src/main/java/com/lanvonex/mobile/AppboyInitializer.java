/*
 * Configures the Appboy SDK for the application and, on Android 8.0 and later, registers three
 * notification channels. A caller builds it with the application and calls initialize once.
 * initialize applies the SDK configuration, hooks the SDK's lifecycle listener into every
 * activity, and then creates the channels.
 */
package com.lanvonex.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.configuration.AppboyConfig;
import com.appboy.support.AppboyLogger;
import com.bbv.player.R;
import com.lanvonex.core.LanvonexApplication;

public class AppboyInitializer {

    private LanvonexApplication application;

    public AppboyInitializer(LanvonexApplication application) {
        this.application = application;
    }

    public void initialize() {
        // The largest int sits above every android.util.Log priority, so this puts the SDK's log
        // threshold past all of them.
        AppboyLogger.setLogLevel(Integer.MAX_VALUE);
        // Configuration is applied before the lifecycle listener is registered, so the SDK already
        // has its settings when the first activity callback reaches it.
        Appboy.configure(application, createDefaultConfig());
        application.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener());

        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel(notificationManager, "tv_tipps", application.getString(R.string.notification_channel_name_program_tips));
            createChannel(notificationManager, "promotions", application.getString(R.string.notification_channel_name_promotions));
            createChannel(notificationManager, "lanvonex_updates", application.getString(R.string.notification_channel_name_service_updates));
        }
    }

    /**
     * Only the fallback channel name is set here; every other setting keeps the builder's default.
     */
    private AppboyConfig createDefaultConfig() {
        return new AppboyConfig.Builder()
                .setDefaultNotificationChannelName(application.getString(R.string.notification_channel_name_fallback))
                .build();
    }

    private void createChannel(NotificationManager notificationManager, String channelId, String channelName) {
        // Low importance shows notifications without sound. Creating a channel again with an
        // existing id on later app starts does not add a duplicate channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
    }
}
