/*
 * Holds one film search hit as an immutable value: a title, optional extra text, category, poster
 * URI and rating, plus the TvodFilm it came from. The getters return the fields unchanged. equals,
 * hashCode and toString all use the same six fields, so two results built from equal inputs
 * compare equal and hash alike.
 */
package com.lanvonex.core.search.model;

import android.net.Uri;

import com.lanvonex.core.model.TvodFilm;

import kotlin.jvm.internal.Intrinsics;

public final class TvodSearchResult {
    private final String title;

    private final String extra;

    private final String category;

    private final Uri posterUri;

    private final Float rating;

    private final TvodFilm tvodFilm;

    /**
     * Title and tvodFilm must be non-null, and Intrinsics throws, naming the parameter, if either
     * is null. Extra, category, posterUri and rating may be null.
     */
    public TvodSearchResult(String title, String extra, String category, Uri posterUri, Float rating, TvodFilm tvodFilm) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(tvodFilm, "tvodFilm");
        this.title = title;
        this.extra = extra;
        this.category = category;
        this.posterUri = posterUri;
        this.rating = rating;
        this.tvodFilm = tvodFilm;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Uri getPosterUri() {
        return this.posterUri;
    }

    public final Float getRating() {
        return this.rating;
    }

    public final TvodFilm getTvodFilm() {
        return this.tvodFilm;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is always equal. Otherwise the other object must be a TvodSearchResult
        // whose fields all match, and Intrinsics.areEqual counts two nulls as equal.
        if (this != other) {
            if (other instanceof TvodSearchResult) {
                TvodSearchResult tvodSearchResult = (TvodSearchResult) other;
                if (Intrinsics.areEqual(this.title, tvodSearchResult.title) &&
                        Intrinsics.areEqual(this.extra, tvodSearchResult.extra) &&
                        Intrinsics.areEqual(this.category, tvodSearchResult.category) &&
                        Intrinsics.areEqual(this.posterUri, tvodSearchResult.posterUri) &&
                        Intrinsics.areEqual(this.rating, tvodSearchResult.rating) &&
                        Intrinsics.areEqual(this.tvodFilm, tvodSearchResult.tvodFilm))
                    return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, a null field counting as 0:
        // ((((h(title)*31 + h(extra))*31 + h(category))*31 + h(posterUri))*31 + h(rating))*31 +
        // h(tvodFilm). With every field hashing to 1 this gives 28629151+923521+29791+961+31+1 =
        // 29583456. Int overflow wraps silently.
        int hash;
        String str = this.title;
        int i = 0;
        if (str != null) {
            hash = str.hashCode();
        } else {
            hash = 0;
        }
        int result = hash * 31;
        str = this.extra;
        if (str != null) {
            hash = str.hashCode();
        } else {
            hash = 0;
        }
        result += hash;
        result *= 31;
        str = this.category;
        if (str != null) {
            hash = str.hashCode();
        } else {
            hash = 0;
        }
        result += hash;
        result *= 31;
        Uri uri = this.posterUri;
        if (uri != null) {
            hash = uri.hashCode();
        } else {
            hash = 0;
        }
        result += hash;
        result *= 31;
        Float f = this.rating;
        if (f != null) {
            hash = f.hashCode();
        } else {
            hash = 0;
        }
        result += hash;
        result *= 31;
        TvodFilm tvodFilm = this.tvodFilm;
        if (tvodFilm != null) {
            i = tvodFilm.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null fields shown as "null".
        return "TvodSearchResult(title=" + this.title + ", extra=" + this.extra + ", category=" + this.category + ", posterUri=" + this.posterUri + ", rating=" + this.rating + ", tvodFilm=" + this.tvodFilm + ')';
    }
}
