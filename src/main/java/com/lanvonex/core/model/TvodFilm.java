/*
 * Describes a rentable film as decoded from JSON by Gson: texts, videos, trailers, credits grouped
 * by key, categories, age data and a review rating. The nested list and object fields are
 * Parcelable types, written with their own creators and read back in the same order. getTrailer
 * exposes only the first trailer from the private list. Credits are carried through JSON only; the
 * Parcel path rebuilds them as an empty map.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvodFilm implements Parcelable {
    @SerializedName("description")
    public final String description;
    @SerializedName("videos")
    public final List<TvodVideo> videos;
    @SerializedName("title")
    public final String title;
    @SerializedName("original_title")
    public final String originalTitle;
    @SerializedName("audio_languages")
    public final List<String> audioLanguages;
    @SerializedName("trailers")
    private final List<TvodTrailer> trailers;
    /**
     * Each key maps to a list of credits exactly as given in the JSON object; see the Parcel
     * constructor for what survives parceling.
     */
    @SerializedName("credits")
    public final Map<String, List<TvodCredit>> credits;
    @SerializedName("image_url")
    public final String imageUrl;
    @SerializedName("adult")
    public final boolean adult;
    @SerializedName("year")
    public final int year;
    @SerializedName("image_token")
    public final String imageToken;
    /**
     * Length in seconds, read from the JSON runtime key; a value of 5400 is a 90-minute film.
     */
    @SerializedName("runtime")
    public final long runtimeInSeconds;
    @SerializedName("age_limit")
    public final int ageLimit;
    @SerializedName("id")
    public final long id;
    @SerializedName("categories")
    public final List<TvodCategory> categories;
    @SerializedName("homedia_review_rating")
    public final HomediaReviewRating homediaReviewRating;

    /**
     * Returns the first trailer only; a null or empty list yields null, so callers must handle a
     * missing trailer.
     */
    public TvodTrailer getTrailer() {
        if (this.trailers != null && !this.trailers.isEmpty()) {
            return this.trailers.get(0);
        }
        return null;
    }

    public TvodFilm(String description,
                    List<TvodVideo> videos,
                    String title,
                    String originalTitle,
                    List<String> audioLanguages,
                    List<TvodTrailer> trailers,
                    Map<String, List<TvodCredit>> credits,
                    String imageUrl,
                    boolean adult,
                    int year,
                    String imageToken,
                    long runtimeInSeconds,
                    int ageLimit,
                    long id,
                    List<TvodCategory> categories,
                    HomediaReviewRating homediaReviewRating) {
        this.description = description;
        this.videos = videos;
        this.title = title;
        this.originalTitle = originalTitle;
        this.audioLanguages = audioLanguages;
        this.trailers = trailers;
        this.credits = credits;
        this.imageUrl = imageUrl;
        this.adult = adult;
        this.year = year;
        this.imageToken = imageToken;
        this.runtimeInSeconds = runtimeInSeconds;
        this.ageLimit = ageLimit;
        this.id = id;
        this.categories = categories;
        this.homediaReviewRating = homediaReviewRating;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        // writeTypedList also handles a null list, which the matching createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.videos);
        dest.writeString(this.title);
        dest.writeString(this.originalTitle);
        dest.writeStringList(this.audioLanguages);
        dest.writeTypedList(this.trailers);
        dest.writeString(this.imageUrl);
        // The boolean is packed into one byte, 1 or 0, and read back with nonzero meaning true.
        dest.writeByte((byte) (this.adult ? 1 : 0));
        dest.writeInt(this.year);
        dest.writeString(this.imageToken);
        dest.writeLong(this.runtimeInSeconds);
        dest.writeInt(this.ageLimit);
        dest.writeLong(this.id);
        dest.writeTypedList(this.categories);
        // The rating is written along with its class name, so readParcelable below needs
        // HomediaReviewRating's class loader to rebuild it.
        dest.writeParcelable(this.homediaReviewRating, flags);
    }

    protected TvodFilm(Parcel in) {
        this.description = in.readString();
        this.videos = in.createTypedArrayList(TvodVideo.CREATOR);
        this.title = in.readString();
        this.originalTitle = in.readString();
        this.audioLanguages = in.createStringArrayList();
        this.trailers = in.createTypedArrayList(TvodTrailer.CREATOR);
        // Credits are not in the parcel stream, so a film rebuilt from a parcel gets a new empty
        // HashMap instead of the JSON credits. Nothing is read here, which keeps the remaining
        // reads aligned with writeToParcel.
        this.credits = new HashMap<>();
        this.imageUrl = in.readString();
        this.adult = in.readByte() != 0;
        this.year = in.readInt();
        this.imageToken = in.readString();
        this.runtimeInSeconds = in.readLong();
        this.ageLimit = in.readInt();
        this.id = in.readLong();
        // Categories are the last list read, matching their position after id in writeToParcel.
        this.categories = in.createTypedArrayList(TvodCategory.CREATOR);
        this.homediaReviewRating = in.readParcelable(HomediaReviewRating.class.getClassLoader());
    }

    public static final Creator<TvodFilm> CREATOR = new Creator<TvodFilm>() {
        @Override
        public TvodFilm createFromParcel(Parcel source) {
            return new TvodFilm(source);
        }

        @Override
        public TvodFilm[] newArray(int size) {
            return new TvodFilm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
