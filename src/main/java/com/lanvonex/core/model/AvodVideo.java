/*
 * Describes one video or episode that Gson builds from JSON and that can be passed between Android
 * components as a Parcelable. It extends ZapiResponse, so the parent's parcel data comes first.
 * The series and brand fields are raw string maps, and dedicated getters read them by key,
 * returning null when a map is absent. Two URL builders join a base URL with a stored token, and
 * getCredits turns the nested credits map into a CreditsInfo of names per role. All fields are
 * final and set once, by either the full constructor or the Parcel constructor.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.service.response.ZapiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes an AVOD video/episode
 */
public class AvodVideo extends ZapiResponse implements Parcelable {

    /**
     * Values are read as strings, so getAvodSeriesTvSeriesId returns the id as text, such as
     * "505".
     */
    @SerializedName("avod_series")
    private final HashMap<String, String> avodSeries; // For e.g. {"tv_series_id": 505, "title": "twinkle twinkle"}

    @SerializedName("brand")
    private final HashMap<String, String> brand;

    @SerializedName("categories")
    private final List<String> categories;

    @SerializedName("countries")
    private final String countries;

    @SerializedName("description")
    private final String description;

    @SerializedName("duration")
    private final long durationInSec;

    @SerializedName("episode_number")
    private final int episodeNumber;

    @SerializedName("genres")
    private final List<String> genres;

    @SerializedName("image_token")
    private final String imageToken;

    @SerializedName("published_until")
    private final long publishedUntil;

    @SerializedName("season_number")
    private final int seasonNumber;

    @SerializedName("subtitle")
    private final String subtitle;

    @SerializedName("title")
    private final String title;

    @SerializedName("token")
    private final String token;

    @SerializedName("year")
    private final int year;

    @SerializedName("drm_required")
    private final boolean drmRequired;

    /**
     * Maps each role name to a list of person maps; getCredits keeps only the name entry of each
     * person map.
     */
    @SerializedName("credits")
    private final HashMap<String, List<HashMap<String, String>>> credits;

    public AvodVideo(
            HashMap<String, String> avodSeries,
            HashMap<String, String> brand,
            List<String> categories,
            String countries,
            String description,
            long durationInSec,
            int episodeNumber,
            List<String> genres,
            String imageToken,
            long publishedUntil,
            int seasonNumber,
            String subtitle,
            String title,
            String token,
            int year,
            boolean drmRequired,
            HashMap<String, List<HashMap<String, String>>> credits) {
        super();
        this.avodSeries = avodSeries;
        this.brand = brand;
        this.categories = categories;
        this.countries = countries;
        this.description = description;
        this.durationInSec = durationInSec;
        this.episodeNumber = episodeNumber;
        this.genres = genres;
        this.imageToken = imageToken;
        this.publishedUntil = publishedUntil;
        this.seasonNumber = seasonNumber;
        this.subtitle = subtitle;
        this.title = title;
        this.token = token;
        this.year = year;
        this.drmRequired = drmRequired;
        this.credits = credits;
    }

    public int getYear() {
        return year;
    }

    public Map<String, String> getAvodSeries() {
        return avodSeries;
    }

    public String getAvodSeriesTitle() {
        if (avodSeries != null) {
            // A key lookup in the raw map, so a map with no title entry also gives null.
            return avodSeries.get("title");
        }
        return null;
    }

    public String getAvodSeriesTvSeriesId() {
        if (avodSeries != null) {
            return avodSeries.get("tv_series_id");
        }
        return null;
    }

    public Map<String, String> getBrand() {
        return brand;
    }

    public String getBrandId() {
        if (brand != null) {
            return brand.get("id");
        }
        return null;
    }

    public String getBrandLogoToken() {
        if (brand != null) {
            return brand.get("logo_token");
        }
        return null;
    }

    public String getBrandTitle() {
        if (brand != null) {
            return brand.get("title");
        }
        return null;
    }

    public String getBrandLogo(String baseUrl, String size, boolean isDarkTheme) {
        // Returns null when the base URL or the brand logo token is null or empty; size is
        // inserted without any check.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(getBrandLogoToken())) {
            return null;
        }

        // Example: base cdn, token abc, size 64 and a dark theme give cdn/abc/black/64.png; a
        // light theme uses white instead.
        return baseUrl + "/" + getBrandLogoToken() + (isDarkTheme ? "/black" : "/white") + "/" + size + ".png";
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getCountries() {
        return countries;
    }

    public String getDescription() {
        return description;
    }

    public long getDurationInSec() {
        return durationInSec;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getImageToken() {
        return imageToken;
    }

    public long getPublishedUntil() {
        return publishedUntil;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public boolean isDrmRequired() {
        return drmRequired;
    }

    public String getDetailImageUrl(String baseUrl, String size) {
        // Null when either the base URL or the image token is null or empty, so callers must
        // handle a missing image.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(imageToken)) {
            return null;
        }

        // Example: base img, token t1 and size 480x360 give img/t1/format_480x360.jpg.
        return baseUrl + "/" + imageToken + "/format_" + size + ".jpg";
    }

    /**
     * Visits every role. It skips null or empty person lists and entries without a non-empty name,
     * and adds a role only if at least one name remains.
     */
    public CreditsInfo getCredits() {
        Map<String, List<String>> creditsRoles = new HashMap<>();
        // Tracks whether any role kept a name, so the method returns null instead of an empty
        // CreditsInfo.
        boolean empty = true;

        if (credits != null && !credits.isEmpty()) {
            for (String role : credits.keySet()) {
                final List<HashMap<String, String>> creditsForRole = credits.get(role);
                final List<String> creditsStringList = new ArrayList<>();

                if (creditsForRole != null && !creditsForRole.isEmpty()) {
                    for (HashMap<String, String> creditsMap : creditsForRole) {
                        if (creditsMap != null) {
                            final String name = creditsMap.get("name");
                            if (!TextUtils.isEmpty(name)) {
                                creditsStringList.add(name);
                            }
                        }
                    }
                }

                if (!creditsStringList.isEmpty()) {
                    empty = false;
                    creditsRoles.put(role, creditsStringList);
                }
            }
        }

        // Example: {director: [{name: A}], cast: [{role: x}]} gives a CreditsInfo with only
        // director mapped to [A]. If every role ends up empty, the result is null.
        return empty ? null : new CreditsInfo(creditsRoles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // CHECKSTYLE.OFF

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parent's data is written first and read first by super(in), so both sides must stay
        // aligned with the parcel code in ZapiResponse.
        super.writeToParcel(dest, flags);
        // The maps go through Java serialization, which HashMap supports, and the constructor
        // casts them back.
        dest.writeSerializable(this.avodSeries);
        dest.writeSerializable(this.brand);
        // writeStringList pairs with createStringArrayList below; a null list comes back as null.
        dest.writeStringList(this.categories);
        dest.writeString(this.countries);
        dest.writeString(this.description);
        dest.writeLong(this.durationInSec);
        dest.writeInt(this.episodeNumber);
        dest.writeStringList(this.genres);
        dest.writeString(this.imageToken);
        dest.writeLong(this.publishedUntil);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.token);
        dest.writeInt(this.year);
        // The flag travels as a byte, 1 or 0, and is read back with != 0.
        dest.writeByte(this.drmRequired ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.credits);
    }

    /**
     * Field reads mirror writeToParcel line for line, so a new field needs the same position on
     * both sides.
     */
    protected AvodVideo(final Parcel in) {
        super(in);
        // The cast checks only that a HashMap came back; the String types of its keys and values
        // are not checked.
        this.avodSeries = (HashMap<String, String>) in.readSerializable();
        this.brand = (HashMap<String, String>) in.readSerializable();
        this.categories = in.createStringArrayList();
        this.countries = in.readString();
        this.description = in.readString();
        this.durationInSec = in.readLong();
        this.episodeNumber = in.readInt();
        this.genres = in.createStringArrayList();
        this.imageToken = in.readString();
        this.publishedUntil = in.readLong();
        this.seasonNumber = in.readInt();
        this.subtitle = in.readString();
        this.title = in.readString();
        this.token = in.readString();
        this.year = in.readInt();
        this.drmRequired = in.readByte() != 0;
        this.credits = (HashMap<String, List<HashMap<String, String>>>) in.readSerializable();
    }

    public static final Creator<AvodVideo> CREATOR = new Creator<AvodVideo>() {
        @Override
        public AvodVideo createFromParcel(final Parcel source) {
            return new AvodVideo(source);
        }

        @Override
        public AvodVideo[] newArray(final int size) {
            return new AvodVideo[size];
        }
    };
    // CHECKSTYLE.ON
}
