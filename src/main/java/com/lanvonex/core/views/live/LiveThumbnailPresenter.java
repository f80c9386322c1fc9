/*
 * Shows a live thumbnail image for a timed program. While the program is in progress, each state
 * change or refresh picks the thumbnail URL for the current connection type. In every other state
 * it shows the fallback URL. The URL is passed to the bound view, if there is one.
 */
package com.lanvonex.core.views.live;

import com.lanvonex.core.model.LiveThumbnail;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.DelayedRunner;

public final class LiveThumbnailPresenter extends LivePresenter<ThumbnailView> {

    private final NetworkMonitor connectivityProvider;
    private LiveThumbnail thumbnail;
    private String fallbackUrl;

    public LiveThumbnailPresenter(NetworkMonitor connectivityProvider,
                                  DelayedRunner simpleTimer) {
        super(simpleTimer);
        this.connectivityProvider = connectivityProvider;
    }


    public void setThumbnail(LiveThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * Alias setters that forward to setThumbnail, setFallbackUrl and setTimeRange.
     */
    public void setLiveThumbnail(LiveThumbnail thumbnail) {
        setThumbnail(thumbnail);
    }

    public void setImageUri(String imageUri) {
        setFallbackUrl(imageUri);
    }

    public void setLiveInterval(LiveProgramStatus liveInterval) {
        setTimeRange(liveInterval);
    }

    @Override
    public void refresh() {
        // Called on each timer tick while in progress, so the image is re-chosen, for example
        // after the network type changes.
        showThumb(updateState());
    }

    @Override
    public void onStateChanged(LiveState liveState) {
        switch (liveState) {
            case IN_PROGRESS:
                showThumb(updateState());
                break;
            case PASSED:
            case FUTURE:
            case UNKNOWN:
            // PASSED, FUTURE and UNKNOWN all show the fallback. The thumbnail is used only during
            // the program.
            default:
                showThumb(fallbackUrl);
                break;
        }
    }

    private void showThumb(String url) {
        ThumbnailView view = getView();
        if (view != null) {
            view.setImageURI(url);
        }
    }

    /**
     * Asks the thumbnail for a URL based on whether the network is Wi-Fi. It uses fallbackUrl when
     * there is no thumbnail or the thumbnail gives no URL, so the result can still be null.
     */
    private String updateState() {
        LiveThumbnail thumbnail = this.thumbnail;
        String url;
        if (thumbnail != null) {
            url = thumbnail.getUrl(connectivityProvider.isWifi());
        } else {
            url = null;
        }
        if (url == null) {
            url = fallbackUrl;
        }
        return url;
    }
}
