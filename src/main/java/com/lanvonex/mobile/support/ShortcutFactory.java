/*
 * Builds the list of launcher shortcuts. Each shortcut is a VIEW intent on a deep link from
 * DeepLinkHandler, aimed at MobileActivity in the app's package. getShortcuts returns no shortcuts
 * when the deep link base is blank. Otherwise it adds a last-watched shortcut if a last live
 * channel is stored, always adds a channels shortcut, and adds a recordings shortcut when the
 * session allows recording. The builder methods use ShortcutInfo, which needs API 25 (N_MR1), so
 * callers must be on that level.
 */
package com.lanvonex.mobile.support;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.bbv.player.R;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.mobile.MobileActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortcutFactory {

    private final Context context;
    private final SessionPrefs sessionManager;
    private final StringProvider textHelper;
    private final DeepLinkHandler urlBuilder;
    private final AppPreferences appState;

    ShortcutFactory(Context context, AppPreferences appState, SessionPrefs sessionManager,
                    StringProvider textHelper, DeepLinkHandler urlBuilder) {
        this.context = context;
        this.appState = appState;
        this.sessionManager = sessionManager;
        this.textHelper = textHelper;
        this.urlBuilder = urlBuilder;
    }

    public List<ShortcutInfo> getShortcuts() {
        List<ShortcutInfo> shortcutList = new ArrayList<>();
        // A blank result from buildUrl(null) returns the empty list before any shortcut is built.
        if (textHelper.isBlank(urlBuilder.buildUrl(null))) {
            return shortcutList;
        }

        String channelId = appState.getLastLiveChannel();
        if (!textHelper.isBlank(channelId)) {
            shortcutList.add(buildLastWatchedShortcut(channelId));
        }

        // Added whenever the base check passes, so a non-empty result holds one to three shortcuts
        // in rank order.
        shortcutList.add(buildChannelsShortcut());

        SessionInfo session = sessionManager.getSession();
        if (session != null && session.isRecordingEligible()) {
            shortcutList.add(buildRecordingsShortcut());
        }
        return shortcutList;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo buildLastWatchedShortcut(String channelId) {
        // Rank 0 puts this shortcut first, and the short and long labels share one string. With
        // channelId 42, the intent's URI comes from buildUrl("live/42").
        return new ShortcutInfo.Builder(context, "last_watched")
                .setShortLabel(context.getString(R.string.last_watched))
                .setLongLabel(context.getString(R.string.last_watched))
                .setRank(0)
                .setActivity(new ComponentName("com.bbv.player", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_last_watched))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urlBuilder.buildUrl("live/" + channelId))))
                .build();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo buildChannelsShortcut() {
        return new ShortcutInfo.Builder(context, "channels")
                .setShortLabel(context.getString(R.string.nav_channels))
                .setLongLabel(context.getString(R.string.nav_channels))
                .setRank(1)
                .setActivity(new ComponentName("com.bbv.player", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_channels))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urlBuilder.buildUrl("channels"))))
                .build();

    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo buildRecordingsShortcut() {
        // Rank 2 keeps it after the channels shortcut even when the last-watched one is absent.
        return new ShortcutInfo.Builder(context, "recordings")
                .setShortLabel(context.getString(R.string.playlist))
                .setLongLabel(context.getString(R.string.playlist))
                .setRank(2)
                .setActivity(new ComponentName("com.bbv.player", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_recordings))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urlBuilder.buildUrl("recordings"))))
                .build();
    }
}
