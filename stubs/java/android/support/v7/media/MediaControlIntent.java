// Stand-in for the support library's media router (com.android.support:mediarouter-v7), not the
// library: the constants are those of androidx.mediarouter, which does the routing here.
package android.support.v7.media;

public final class MediaControlIntent {
    public static final String CATEGORY_LIVE_AUDIO = androidx.mediarouter.media.MediaControlIntent.CATEGORY_LIVE_AUDIO;
    public static final String CATEGORY_LIVE_VIDEO = androidx.mediarouter.media.MediaControlIntent.CATEGORY_LIVE_VIDEO;
    public static final String CATEGORY_REMOTE_PLAYBACK = androidx.mediarouter.media.MediaControlIntent.CATEGORY_REMOTE_PLAYBACK;

    private MediaControlIntent() {
    }
}
