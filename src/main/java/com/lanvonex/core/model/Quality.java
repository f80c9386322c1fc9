/*
 * Describes one stream quality option: its level, stream types, title, availability, DRM flag and
 * logo references. It is read from JSON through Gson and passed between Android components as a
 * Parcel. isAvailable decides from the availability value and whether mobile data may be used. The
 * enum fields go into the Parcel as their serialized strings and come back through each enum's
 * find method, so the writer and the Parcel constructor must keep the same field order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Quality implements Parcelable {

    /**
     * Deprecated logo fields. The constructor takes them as black42, black84, white42, white84,
     * while the Parcel carries them as black84, white84, black42, white42.
     */
    @SerializedName("logo_black_84")
    @Deprecated
    private final String logoBlack84;

    @SerializedName("logo_white_84")
    @Deprecated
    private final String logoWhite84;

    @SerializedName("logo_black_42")
    @Deprecated
    private final String logoBlack42;

    @SerializedName("logo_white_42")
    @Deprecated
    private final String logoWhite42;

    @SerializedName("logo_token")
    private final String logoToken;

    @SerializedName("level")
    private final QualityLevel level;

    /**
     * May be null when built that way. writeToParcel then writes an empty list, so after a Parcel
     * round trip it is an empty list instead of null.
     */
    @SerializedName("stream_types")
    private final List<StreamType> streamTypeList;

    @SerializedName("title")
    private final String title;

    @SerializedName("availability")
    private final Availability availability;

    @SerializedName("drm_required")
    private final boolean drmRequired;

    /**
     * Stores the arguments as given. The stream type list is kept as passed, not copied.
     */
    public Quality(String logoBlack42, String logoBlack84, String logoWhite42, String logoWhite84,
                   final QualityLevel level, final List<StreamType> streamTypeList, final String title, final Availability availability,
                   boolean drmRequired, final String logoToken) {
        this.logoBlack42 = logoBlack42;
        this.logoBlack84 = logoBlack84;
        this.logoWhite42 = logoWhite42;
        this.logoWhite84 = logoWhite84;
        this.level = level;
        this.streamTypeList = streamTypeList;
        this.title = title;
        this.availability = availability;
        this.drmRequired = drmRequired;
        this.logoToken = logoToken;
    }

    /**
     * AVAILABLE and NEEDS_INTERNAL_NETWORK always count as available, and NEEDS_WIFI counts only
     * when mobileAvailable is true. Each equals is called on the constant, so any other value,
     * null included, gives false. For example, NEEDS_WIFI with mobileAvailable false returns
     * false.
     */
    public boolean isAvailable(boolean mobileAvailable) {
        return (Availability.AVAILABLE.equals(availability)) || (Availability.NEEDS_INTERNAL_NETWORK.equals(availability)) || (mobileAvailable
                && Availability.NEEDS_WIFI.equals(availability));
    }

    public boolean isDrmRequired() {
        return drmRequired;
    }

    /**
     * Calling equals on the constant makes a null level return false here and in isUhd.
     */
    public boolean isHd() {
        return QualityLevel.HD.equals(level);
    }

    public boolean isUhd() {
        return QualityLevel.UHD.equals(level);
    }

    public List<StreamType> getStreamTypeList() {
        return streamTypeList;
    }

    public String getTitle() {
        return title;
    }

    @Deprecated
    public String getLogoBlack84() {
        return logoBlack84;
    }

    @Deprecated
    public String getLogoWhite84() {
        return logoWhite84;
    }

    @Deprecated
    public String getLogoBlack42() {
        return logoBlack42;
    }

    @Deprecated
    public String getLogoWhite42() {
        return logoWhite42;
    }

    public String getLogoToken() {
        return logoToken;
    }

    public QualityLevel getLevel() {
        return level;
    }

    public Availability getAvailability() {
        return availability;
    }

    /**
     * Reads in writeToParcel's order. level and availability are restored through find from their
     * serialized strings. For level, a null string maps to UNKNOWN, so a null level comes back as
     * UNKNOWN. Stream types are rebuilt one by one through StreamType.find into a new list.
     */
    protected Quality(Parcel in) {
        logoBlack84 = in.readString();
        logoWhite84 = in.readString();
        logoBlack42 = in.readString();
        logoWhite42 = in.readString();
        logoToken = in.readString();
        title = in.readString();
        drmRequired = in.readByte() != 0;
        level = QualityLevel.find(in.readString());
        availability = Availability.find(in.readString());
        final List<String> serializedList = new ArrayList<>();
        streamTypeList = new ArrayList<>();
        in.readStringList(serializedList);
        for (String serialized : serializedList) {
            streamTypeList.add(StreamType.find(serialized));
        }
    }

    /**
     * Writes enums as their serialized strings, or null when absent. A null stream list is written
     * as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoBlack84);
        dest.writeString(logoWhite84);
        dest.writeString(logoBlack42);
        dest.writeString(logoWhite42);
        dest.writeString(logoToken);
        dest.writeString(title);
        dest.writeByte((byte) (drmRequired ? 1 : 0));
        dest.writeString(level != null ? level.serialized : null);
        dest.writeString(availability != null ? availability.serialized : null);
        final List<String> serializedList = new ArrayList<>();
        if (streamTypeList != null) {
            for (StreamType type : streamTypeList) {
                serializedList.add(type.serialized);
            }
        }
        dest.writeStringList(serializedList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory that delegates to the Parcel constructor for single objects and allocates
     * plain arrays for newArray.
     */
    public static final Creator<Quality> CREATOR = new Creator<Quality>() {
        @Override
        public Quality createFromParcel(Parcel in) {
            return new Quality(in);
        }

        @Override
        public Quality[] newArray(int size) {
            return new Quality[size];
        }
    };
}
