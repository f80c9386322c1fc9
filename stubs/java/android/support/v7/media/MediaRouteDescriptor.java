// Stand-in for the support library's media router (com.android.support:mediarouter-v7), not the
// library: wraps androidx.mediarouter's MediaRouteDescriptor.
package android.support.v7.media;

import android.content.IntentFilter;

import java.util.Collection;

/**
 * Keeps an androidx.mediarouter descriptor and forwards every getter and Builder setter to it, so
 * build() wraps whatever the androidx builder yields and its checks, if any, apply unchanged.
 */
public final class MediaRouteDescriptor {
    final androidx.mediarouter.media.MediaRouteDescriptor descriptor;

    MediaRouteDescriptor(androidx.mediarouter.media.MediaRouteDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public String getId() {
        return descriptor.getId();
    }

    public String getName() {
        return descriptor.getName();
    }

    public String getDescription() {
        return descriptor.getDescription();
    }

    public int getVolume() {
        return descriptor.getVolume();
    }

    public static final class Builder {
        private final androidx.mediarouter.media.MediaRouteDescriptor.Builder builder;

        public Builder(String id, String name) {
            builder = new androidx.mediarouter.media.MediaRouteDescriptor.Builder(id, name);
        }

        public Builder setDescription(String description) {
            builder.setDescription(description);
            return this;
        }

        public Builder addControlFilters(Collection<IntentFilter> filters) {
            builder.addControlFilters(filters);
            return this;
        }

        public Builder setPlaybackStream(int playbackStream) {
            builder.setPlaybackStream(playbackStream);
            return this;
        }

        public Builder setPlaybackType(int playbackType) {
            builder.setPlaybackType(playbackType);
            return this;
        }

        public Builder setVolumeHandling(int volumeHandling) {
            builder.setVolumeHandling(volumeHandling);
            return this;
        }

        public Builder setVolumeMax(int volumeMax) {
            builder.setVolumeMax(volumeMax);
            return this;
        }

        public Builder setVolume(int volume) {
            builder.setVolume(volume);
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            builder.setEnabled(enabled);
            return this;
        }

        public MediaRouteDescriptor build() {
            return new MediaRouteDescriptor(builder.build());
        }
    }
}
