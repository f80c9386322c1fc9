// Stand-in for the support library's media router (com.android.support:mediarouter-v7), not the
// library: wraps androidx.mediarouter's MediaRouteProviderDescriptor.
package android.support.v7.media;

public final class MediaRouteProviderDescriptor {
    final androidx.mediarouter.media.MediaRouteProviderDescriptor descriptor;

    MediaRouteProviderDescriptor(androidx.mediarouter.media.MediaRouteProviderDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static final class Builder {
        private final androidx.mediarouter.media.MediaRouteProviderDescriptor.Builder builder = new androidx.mediarouter.media.MediaRouteProviderDescriptor.Builder();

        public Builder() {
        }

        public Builder addRoute(MediaRouteDescriptor route) {
            // A null route fails here with a NullPointerException, where the library throws
            // IllegalArgumentException.
            builder.addRoute(route.descriptor);
            return this;
        }

        public MediaRouteProviderDescriptor build() {
            return new MediaRouteProviderDescriptor(builder.build());
        }
    }
}
