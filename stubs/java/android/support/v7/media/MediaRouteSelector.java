// Stand-in for the support library's media router (com.android.support:mediarouter-v7), not the
// library: wraps androidx.mediarouter's MediaRouteSelector.
package android.support.v7.media;

public final class MediaRouteSelector {
    final androidx.mediarouter.media.MediaRouteSelector selector;

    MediaRouteSelector(androidx.mediarouter.media.MediaRouteSelector selector) {
        this.selector = selector;
    }

    public static MediaRouteSelector fromAndroidX(androidx.mediarouter.media.MediaRouteSelector selector) {
        return new MediaRouteSelector(selector);
    }

    public androidx.mediarouter.media.MediaRouteSelector toAndroidX() {
        return selector;
    }

    public java.util.List<String> getControlCategories() {
        return selector.getControlCategories();
    }

    public boolean hasControlCategory(String category) {
        return selector.hasControlCategory(category);
    }

    public boolean isEmpty() {
        return selector.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaRouteSelector && selector.equals(((MediaRouteSelector) o).selector);
    }

    @Override
    public int hashCode() {
        return selector.hashCode();
    }

    @Override
    public String toString() {
        return selector.toString();
    }

    public static final class Builder {
        private final androidx.mediarouter.media.MediaRouteSelector.Builder builder = new androidx.mediarouter.media.MediaRouteSelector.Builder();

        public Builder() {
        }

        public Builder addControlCategory(String category) {
            builder.addControlCategory(category);
            return this;
        }

        public Builder addSelector(MediaRouteSelector selector) {
            // A null selector fails here with a NullPointerException, where the library throws
            // IllegalArgumentException.
            builder.addSelector(selector.selector);
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(builder.build());
        }
    }
}
