/*
 * Hands out new mutable wrappers around Android's Uri.Builder, either empty or seeded from an
 * existing URL; callers chain scheme, path and query parameters and then build a Uri.
 */
package com.lanvonex.core.provider;

import android.net.Uri;

public class UriBuilderProvider {

    public UriBuilder newBuilder() {
        return new UriBuilder();
    }

    public UriBuilder newBuilderFromUrl(String url) {
        return new UriBuilder(url);
    }

    public static class UriBuilder {

        private final Uri.Builder uriBuilder;

        public UriBuilder() {
            uriBuilder = new Uri.Builder();
        }

        public UriBuilder(String url) {
            // An empty string is rejected here, and a null url throws NullPointerException from
            // isEmpty.
            if (url.isEmpty()) {
                throw new IllegalArgumentException("url must no be empty!");
            }
            uriBuilder = Uri.parse(url).buildUpon();
        }

        public UriBuilder setScheme(String scheme) {
            uriBuilder.scheme(scheme);
            return this;
        }

        public UriBuilder setPath(String path) {
            // path() replaces any path taken over from the seed URL instead of appending to it.
            uriBuilder.path(path);
            return this;
        }

        public UriBuilder appendQueryParameter(String key, String value) {
            uriBuilder.appendQueryParameter(key, value);
            return this;
        }

        public Uri build() {
            return uriBuilder.build();
        }

        @Override
        public String toString() {
            // Builds on every call without changing the builder, so it can be called repeatedly.
            return uriBuilder.build().toString();
        }
    }
}
