/*
 * Represents a film rental as read from JSON by Gson: price and currency, rental length, playback
 * position, the chosen video and film, start and end timestamps as strings, and the selected audio
 * and text tracks. The end timestamp is parsed into a Joda DateTime only when getExpiredAtDateTime
 * is called. Instances round-trip through a Parcel, with fields written and read in one fixed
 * order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TvodFilmRental implements Parcelable {
    @SerializedName("id")
    private final long id;
    @SerializedName("price")
    public final float price;
    @SerializedName("currency")
    public final String currency;
    @SerializedName("rental_period_in_seconds")
    public final int rentalPeriodInSec;
    @SerializedName("position")
    public final long positionInSec;
    @SerializedName("video")
    public final TvodVideo video;
    @SerializedName("film")
    public final TvodFilm film;
    @SerializedName("started_at")
    public final String startedAt;
    @SerializedName("ends_at")
    public final String endsAt;
    @SerializedName("selected_audio_track")
    public final String selectedAudioTrack;
    @SerializedName("selected_text_track")
    public final String selectedTextTrack;

    /**
     * Parses endsAt anew on each call with a fixed pattern that needs seconds and a trailing zone
     * offset; a string lacking those fails to parse and throws instead of returning null.
     */
    public DateTime getExpiredAtDateTime() {
        return DateTime.parse(endsAt, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    public long getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeFloat(this.price);
        dest.writeString(this.currency);
        dest.writeInt(this.rentalPeriodInSec);
        dest.writeLong(this.positionInSec);
        // Nested video and film are written with their class names and read back with their own
        // class loaders, in this same position.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.film, flags);
        dest.writeString(this.startedAt);
        dest.writeString(this.endsAt);
        dest.writeString(this.selectedAudioTrack);
        dest.writeString(this.selectedTextTrack);
    }

    protected TvodFilmRental(Parcel in) {
        // Reads must mirror writeToParcel exactly: id, price, currency, period, position, video,
        // film, then the four strings.
        this.id = in.readLong();
        this.price = in.readFloat();
        this.currency = in.readString();
        this.rentalPeriodInSec = in.readInt();
        this.positionInSec = in.readLong();
        this.video = in.readParcelable(TvodVideo.class.getClassLoader());
        this.film = in.readParcelable(TvodFilm.class.getClassLoader());
        this.startedAt = in.readString();
        this.endsAt = in.readString();
        this.selectedAudioTrack = in.readString();
        this.selectedTextTrack = in.readString();
    }

    public static final Creator<TvodFilmRental> CREATOR = new Creator<TvodFilmRental>() {
        @Override
        public TvodFilmRental createFromParcel(Parcel source) {
            return new TvodFilmRental(source);
        }

        @Override
        public TvodFilmRental[] newArray(int size) {
            return new TvodFilmRental[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
