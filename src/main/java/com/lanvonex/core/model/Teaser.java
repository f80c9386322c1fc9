/*
 * Holds one teaser tile read from JSON: its kind, image and logo tokens, texts, link and a nested
 * content object whose concrete class depends on the kind. The nested Deserializer picks that
 * class from teasable_type, so the kind must be known before teasable is decoded. getCid,
 * getProgramBaseInfo and hideUnlessRecording then inspect the nested object by its runtime type.
 * Image and logo URLs are built on demand from a base URL the caller supplies. Identity for equals
 * and hashCode is the teasable id alone, and the object round-trips through an Android Parcel in a
 * fixed field order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class Teaser implements Parcelable {

    @SerializedName("teasable_type")
    private final TeasableType teasableType;
    @SerializedName("image_token")
    private final String imageToken;
    @SerializedName("logo_token")
    private final String logoToken;
    @SerializedName("teasable_id")
    private final String teasableId;
    @SerializedName("text")
    private final String text;
    @SerializedName("title")
    private final String title;
    /**
     * The Deserializer chooses the concrete class from teasableType; for kinds it does not map,
     * this stays null even when the JSON carries a teasable object.
     */
    @SerializedName("teasable")
    private final Parcelable teasable;
    @SerializedName("display_subtitle_in_marquee")
    private final boolean displaySubtitleInMarquee;
    @SerializedName("url")
    private final String url;

    /**
     * Lazy cache filled by getProgramBaseInfo; it is not parceled, so it starts null again after a
     * parcel round trip.
     */
    private ProgramBaseInfo programBaseInfo = null;

    public Teaser(TeasableType teasableType,
                  String imageToken,
                  String logoToken,
                  String teasableId,
                  String text,
                  String title,
                  Parcelable teasable,
                  boolean displaySubtitleInMarquee,
                  String url) {
        this.teasableType = teasableType;
        this.imageToken = imageToken;
        this.logoToken = logoToken;
        this.teasableId = teasableId;
        this.text = text;
        this.title = title;
        this.teasable = teasable;
        this.displaySubtitleInMarquee = displaySubtitleInMarquee;
        this.url = url;
    }

    public TeasableType getTeasableType() {
        return teasableType;
    }

    /**
     * Returns null when either the base URL or the image token is empty; otherwise base "b", token
     * "t" and plusres "x" give "b/t/format_x.jpg", with plusres appended as given.
     */
    public String getImage(String imageBaseUrl, String plusres) {
        return TextUtils.isEmpty(imageBaseUrl) || TextUtils.isEmpty(imageToken)
                ? null
                : imageBaseUrl + "/" + imageToken + "/format_" + plusres + ".jpg";
    }

    /**
     * Same null rule as getImage but on the logo token; darkMode picks the black variant, so base
     * "b", token "t", res "x" yield "b/t/black/x.png" or "b/t/white/x.png".
     */
    public String getLogo(String imageBaseUrl, String plusRes, boolean darkMode) {
        return TextUtils.isEmpty(imageBaseUrl) || TextUtils.isEmpty(logoToken)
                ? null
                : imageBaseUrl + "/" + logoToken + (darkMode ? "/black" : "/white") + "/" + plusRes + ".png";
    }

    public String getLogoToken() {
        return logoToken;
    }

    public String getTeasableId() {
        return teasableId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Parcelable getTeasable() {
        return teasable;
    }

    /**
     * Only the two content kinds that expose a cid are checked; any other or null teasable yields
     * null.
     */
    public String getCid() {
        if (teasable instanceof ProgramBaseInfo) {
            return ((ProgramBaseInfo) teasable).getCid();
        }
        if (teasable instanceof SeriesTeasable) {
            return ((SeriesTeasable) teasable).getCid();
        }
        return null;
    }

    public boolean getDisplaySubtitleInMarquee() {
        return displaySubtitleInMarquee;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns a value only for TV_BROADCAST teasers whose teasable is a ProgramBaseInfo; every
     * other kind gets null even if its teasable implements ProgramBaseInfo.
     */
    public ProgramBaseInfo getProgramBaseInfo() {
        if (teasableType == TeasableType.TV_BROADCAST) {
            if (programBaseInfo == null && (teasable instanceof ProgramBaseInfo)) {
                programBaseInfo = (ProgramBaseInfo) teasable;
            }
            return programBaseInfo;
        }
        return null;
    }

    /**
     * Delegates to the nested program info; teasers without one are never hidden by this check.
     */
    public boolean hideUnlessRecording() {
        if (teasable instanceof ProgramBaseInfo) {
            return ((ProgramBaseInfo) teasable).hideUnlessRecording();
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Teaser teaser = (Teaser) o;
        // Two teasers are equal when their teasable ids match, regardless of title, images or
        // kind, so hash-based collections deduplicate by id.
        return teasableId.equals(teaser.teasableId);
    }

    @Override
    public int hashCode() {
        return teasableId.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The kind is stored as its ordinal, with -1 for null, and the fields below must stay in
        // the exact order the Parcel constructor reads them.
        dest.writeInt(this.teasableType == null ? -1 : this.teasableType.ordinal());
        dest.writeString(this.imageToken);
        dest.writeString(this.logoToken);
        dest.writeString(this.teasableId);
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeParcelable(this.teasable, flags);
        dest.writeByte(this.displaySubtitleInMarquee ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Teaser(Parcel in) {
        int tmpTeasableType = in.readInt();
        // Indexes values() by the stored ordinal, so reordering TeasableType constants would map
        // parcels written before the reorder to other kinds.
        this.teasableType = tmpTeasableType == -1 ? null : TeasableType.values()[tmpTeasableType];
        this.imageToken = in.readString();
        this.logoToken = in.readString();
        this.teasableId = in.readString();
        this.text = in.readString();
        this.title = in.readString();
        // Teaser's class loader resolves whichever concrete teasable class was written.
        this.teasable = in.readParcelable(Teaser.class.getClassLoader());
        this.displaySubtitleInMarquee = in.readByte() != 0;
        this.url = in.readString();
    }

    public static final Creator<Teaser> CREATOR = new Creator<Teaser>() {
        @Override
        public Teaser createFromParcel(Parcel source) {
            return new Teaser(source);
        }

        @Override
        public Teaser[] newArray(int size) {
            return new Teaser[size];
        }
    };

    public static class Deserializer implements JsonDeserializer<Teaser> {
        @Override
        public Teaser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Anything that is not a JSON object, including JSON null, becomes a null Teaser
            // rather than an error.
            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                return null;
            }
            JsonObject jsonObject = json.getAsJsonObject();

            // Defaults to NULL when the key is absent, so the teasable branch below then matches
            // no kind.
            TeasableType teasableType = TeasableType.NULL;
            if (jsonObject.has("teasable_type")) {
                teasableType = context.deserialize(jsonObject.get("teasable_type"), TeasableType.class);
            }
            String imageToken = null;
            if (jsonObject.has("image_token")) {
                imageToken = context.deserialize(jsonObject.get("image_token"), String.class);
            }
            String teasableId = null;
            if (jsonObject.has("teasable_id")) {
                teasableId = context.deserialize(jsonObject.get("teasable_id"), String.class);
            }
            String text = null;
            if (jsonObject.has("text")) {
                text = context.deserialize(jsonObject.get("text"), String.class);
            }
            String title = null;
            if (jsonObject.has("title")) {
                title = context.deserialize(jsonObject.get("title"), String.class);
            }
            String logoToken = null;
            if (jsonObject.has("logo_token")) {
                logoToken = context.deserialize(jsonObject.get("logo_token"), String.class);
            }
            Parcelable teasable = null;
            // Only TV_BROADCAST, AVOD_VIDEO, TVOD_FILM and TV_SERIES get a parsed teasable; every
            // other kind, such as AVOD_SERIES or the editorial ones, leaves it null.
            if (jsonObject.has("teasable")) {
                if (TeasableType.TV_BROADCAST.equals(teasableType)) {
                    teasable = context.deserialize(jsonObject.get("teasable"), ProgramInfo.class);
                } else if (TeasableType.AVOD_VIDEO.equals(teasableType)) {
                    teasable = context.deserialize(jsonObject.get("teasable"), AvodVideo.class);
                } else if (TeasableType.TVOD_FILM.equals(teasableType)) {
                    teasable = context.deserialize(jsonObject.get("teasable"), TvodFilm.class);
                } else if (TeasableType.TV_SERIES.equals(teasableType)) {
                    teasable = context.deserialize(jsonObject.get("teasable"), SeriesTeasable.class);
                }
            }

            // A missing key means false, and short-circuiting skips the deserialize call in that
            // case.
            boolean displaySubtitleInMarquee = jsonObject.has("display_subtitle_in_marquee") &&
                    (Boolean) context.deserialize(jsonObject.get("display_subtitle_in_marquee"), Boolean.class);

            String url = null;
            if (jsonObject.has("url")) {
                url = context.deserialize(jsonObject.get("url"), String.class);
            }
            return new Teaser(teasableType, imageToken, logoToken, teasableId, text, title, teasable,
                    displaySubtitleInMarquee, url);
        }
    }
}
