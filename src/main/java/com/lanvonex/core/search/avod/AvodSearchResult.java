/*
 * Immutable value object for one AVOD search hit: the title, subtitle, thumbnail URI, provider
 * logo URI and the source AvodVideo. Only the title and the video are required non-null by the
 * constructor. equals, hashCode and toString all cover the same five fields, so two results built
 * from equal inputs compare and hash alike.
 */
package com.lanvonex.core.search.avod;

import android.net.Uri;

import com.lanvonex.core.model.AvodVideo;

import kotlin.jvm.internal.Intrinsics;

public final class AvodSearchResult {
    private final String title;
    private final String subtitle;
    private final Uri thumbnailUri;
    private final Uri providerLogoUri;
    private final AvodVideo avodVideo;

    public AvodSearchResult(String title, String subtitle, Uri thumbnailUri, Uri providerLogoUri,
                            AvodVideo avodVideo) {
        // Only title and avodVideo are checked; subtitle and both URIs may be null, which is what
        // the repository passes when a URL is missing.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(avodVideo, "avodVideo");
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnailUri = thumbnailUri;
        this.providerLogoUri = providerLogoUri;
        this.avodVideo = avodVideo;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public final Uri getProviderLogoUri() {
        return providerLogoUri;
    }

    public final AvodVideo getAvodVideo() {
        return avodVideo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvodSearchResult)) {
            return false;
        }

        AvodSearchResult that = (AvodSearchResult)other;

        // areEqual tolerates nulls on either side, so two results with a null subtitle compare
        // equal when all other fields match.
        return Intrinsics.areEqual(title, that.title)
                && Intrinsics.areEqual(subtitle, that.subtitle)
                && Intrinsics.areEqual(thumbnailUri, that.thumbnailUri)
                && Intrinsics.areEqual(providerLogoUri, that.providerLogoUri)
                && Intrinsics.areEqual(avodVideo, that.avodVideo);
    }

    @Override
    public int hashCode() {
        // Combines the five fields in equals order with multiplier 31, and a null field
        // contributes 0. Equal objects therefore hash equally, which keeps these safe as set or
        // map keys.
        int result = title != null ? title.hashCode() : 0;

        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (thumbnailUri != null ? thumbnailUri.hashCode() : 0);
        result = 31 * result + (providerLogoUri != null ? providerLogoUri.hashCode() : 0);
        result = 31 * result + (avodVideo != null ? avodVideo.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AvodSearchResult(title=" + title + ", subtitle=" + subtitle + ", thumbnailUri="
                + thumbnailUri + ", providerLogoUri=" + providerLogoUri + ", avodVideo="
                + avodVideo + ")";
    }
}
