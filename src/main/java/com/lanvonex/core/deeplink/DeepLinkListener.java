/*
 * Callbacks that DeepLinkHandler.handleIntent invokes, at most one per intent, chosen by the
 * link's first path segment. Methods taking a Uri receive the whole link, so the implementation
 * parses the remaining segments and query itself.
 */
package com.lanvonex.core.deeplink;

import android.net.Uri;

/**
 * Listener that's used when opening deep links.
 */
public interface DeepLinkListener {
    void onLiveOpened(String cid);

    void onChannelNumberOpened(int channelNumber);

    void onProgramOpened(Uri fullUri);

    void onWatchOpened(String cid);

    void onRecordingOpened(long weeklyRecordingId);

    void onSettingsOpened();

    void onFavoritesOpened();

    void onRecordingsOpened();

    void onOnDemandOpened();

    void onPageOpened(Uri fullUri);

    void onOnDemandWatchOpened(String onDemandWatchId);

    void onOnDemandVideosOpened(String movieId);

    void onShopOpened();

    void onTvCodeOpened(Uri fullUri);

    void onGuideOpened();

    void onActivateRecallOpened();

    void onChannelsOpened();
}
