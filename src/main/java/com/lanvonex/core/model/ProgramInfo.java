/*
 * Holds one program item that arrives as short-keyed JSON through Gson and travels between Android
 * components as a Parcel. Start, end and recall times are kept as epoch seconds, and transient
 * Joda DateTime copies of start and end are derived from them, rebuilt lazily when missing.
 * Categories and genres can be carried either as lists or as JSON strings, and the list getters
 * parse the string into the cached list on demand. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and equals and hashCode go through the same lazy
 * getters, so they can fill those caches.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.service.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;

/**
 * Simple data object describing a program item.
 */

@SuppressWarnings({ "PMD.BooleanGetMethodName" })
public class ProgramInfo implements ProgramBaseInfo, Comparable<ProgramInfo> {

    // Shared Gson instance that the lazy list getters use to parse categoryListJson and
    // genresListJson.
    public static final Gson gson = GsonProvider.getGson();
    // Runtime type for List<String>. The anonymous TypeToken subclass keeps the generic argument,
    // which a plain List.class would lose, so Gson builds a list of strings.
    public static final Type listType = new TypeToken<List<String>>() {
    }.getType();

    // Program id, which is the first value in the Parcel layout.
    @SerializedName("id")
    private final long id;

    @SerializedName("t")
    private final String title;

    @SerializedName("et")
    private final String episodeTitle;

    // Start as epoch seconds. Among the methods shown, only setStart changes it after
    // construction, and setStart refreshes startDateTime at the same time.
    @SerializedName("s")
    private long startInSeconds;

    // Transient, so Gson neither writes nor reads it, and the Parcel does not carry it either. It
    // is rebuilt from startInSeconds in the constructors or lazily by getStartDateTime.
    private transient DateTime startDateTime;

    // End as epoch seconds. After construction it is changed only by setEnd, which also refreshes
    // endDateTime.
    @SerializedName("e")
    private long endInSeconds;

    // Derived end time that plays the same transient, rebuildable role as startDateTime.
    private transient DateTime endDateTime;

    @SerializedName("cid")
    private final String cid;

    // Parsed categories. The list starts empty and is filled either from the Parcel or by the
    // first getCategoryList call that finds it empty.
    @SerializedName("c")
    private final List<String> categoryList = new ArrayList<>();

    // Raw JSON array text that getCategoryList parses into categoryList while that list is empty.
    private final String categoryListJson;

    // Recall limit in epoch seconds. With the field default of -1, getSelectiveRecallUntilDateTime
    // yields -1000 ms, one second before the Unix epoch.
    @SerializedName("sr_u")
    private long selectiveRecallUntil = -1;

    // Token placed between the host and the format suffix in both image URL builders. A blank
    // token means no URL.
    @SerializedName("i_t")
    private final String imageToken;

    @SerializedName("year")
    private final int productionYear;

    @SerializedName("country")
    private final String productionCountryCode;

    // Parsed genres, filled from the Parcel or lazily from genresListJson by getGenresList.
    @SerializedName("g")
    private final List<String> genresList = new ArrayList<>();

    private final String genresListJson;

    // Wrapper whose json string getCredits parses and getCreditsJsonString returns.
    @SerializedName("cr")
    private final CreditsInfoJson credits;

    @SerializedName("ts_id")
    private final int seriesId;

    @SerializedName("ser_e")
    private final boolean isSeriesRecordingEligible;

    @SerializedName("r_e")
    private final boolean recordingEligible;

    // Season and episode are boxed so a missing number stays null. They go through Parcel
    // writeValue/readValue, which keep null, rather than writeInt.
    @SerializedName("s_no")
    private Integer season;

    @SerializedName("e_no")
    private final Integer episode;

    @SerializedName("d")
    private final String description;

    @SerializedName("yp_r")
    private final String fsk;

    @SerializedName("bo")
    private final boolean blackout;

    @SerializedName("hide_unless_recording")
    private boolean hideUnlessRecording = false;

    @SerializedName("cw")
    private boolean continueWatching = false;

    // Builds an instance from values that are already decoded, storing subtitle as episodeTitle.
    // Both list fields start empty because only their JSON strings are passed, and the getters
    // parse those strings later.
    public ProgramInfo(long id,
                       String title,
                       String subtitle,
                       long startInSeconds,
                       long endInSeconds,
                       String cid,
                       String categoryListJson,
                       boolean blackout,
                       String description,
                       String imageToken,
                       long selectiveRecallUntil,
                       int productionYear,
                       String productionCountryCode,
                       CreditsInfoJson credits,
                       String genresListJson,
                       int seriesId,
                       boolean isSeriesRecordingEligible,
                       boolean recordingEligible,
                       String fsk,
                       Integer episode,
                       Integer season,
                       boolean hideUnlessRecording,
                       boolean continueWatching) {
        this.id = id;
        this.title = title;
        this.episodeTitle = subtitle;
        this.startInSeconds = startInSeconds;
        // The derived DateTimes are filled at once. The lazy getters rebuild them only when they
        // are found null.
        this.startDateTime = createDateTime(startInSeconds);
        this.endInSeconds = endInSeconds;
        this.endDateTime = createDateTime(endInSeconds);
        this.cid = cid;
        this.categoryListJson = categoryListJson;
        this.blackout = blackout;
        this.description = description;
        this.imageToken = imageToken;
        this.selectiveRecallUntil = selectiveRecallUntil;
        this.productionYear = productionYear;
        this.productionCountryCode = productionCountryCode;
        this.credits = credits;
        this.genresListJson = genresListJson;
        this.seriesId = seriesId;
        this.isSeriesRecordingEligible = isSeriesRecordingEligible;
        this.recordingEligible = recordingEligible;
        this.fsk = fsk;
        this.episode = episode;
        this.season = season;
        this.hideUnlessRecording = hideUnlessRecording;
        this.continueWatching = continueWatching;
    }

    // Reads fields in exactly the order writeToParcel writes them. Moving, adding or dropping one
    // read without the matching write shifts every later field. The derived DateTimes are not in
    // the Parcel and are rebuilt here from the seconds.
    protected ProgramInfo(Parcel in) {
        id = in.readLong();
        title = in.readString();
        episodeTitle = in.readString();
        startInSeconds = in.readLong();
        startDateTime = createDateTime(startInSeconds);
        endInSeconds = in.readLong();
        endDateTime = createDateTime(endInSeconds);
        imageToken = in.readString();
        cid = in.readString();
        description = in.readString();
        blackout = in.readByte() != 0;
        // The writer sends the field itself, not getCategoryList(). A list not yet parsed
        // therefore arrives empty with its JSON string beside it and can still be parsed after the
        // transfer.
        categoryList.addAll(in.createStringArrayList());
        categoryListJson = in.readString();
        selectiveRecallUntil = in.readLong();
        productionYear = in.readInt();
        productionCountryCode = in.readString();
        genresList.addAll(in.createStringArrayList());
        genresListJson = in.readString();
        // Uses the CreditsInfoJson class loader. A null credits written by writeParcelable comes
        // back as null.
        credits = in.readParcelable(CreditsInfoJson.class.getClassLoader());
        seriesId = in.readInt();
        isSeriesRecordingEligible = in.readByte() != 0;
        recordingEligible = in.readByte() != 0;
        fsk = in.readString();
        episode = (Integer) in.readValue(Integer.class.getClassLoader());
        season = (Integer) in.readValue(Integer.class.getClassLoader());
        hideUnlessRecording = in.readByte() != 0;
        continueWatching = in.readByte() != 0;
    }

    // Orders by start seconds only. For example, starts of 3600 and 7200 give a negative result.
    // Two programs with the same start compare as 0 even when equals says they differ.
    @Override
    public int compareTo(ProgramInfo o) {
        return Long.compare(startInSeconds, o.getStartInSeconds());
    }

    // Parcelable factory that delegates to the Parcel constructor for single objects and allocates
    // plain arrays for newArray.
    public static final Parcelable.Creator<ProgramInfo> CREATOR = new Parcelable.Creator<ProgramInfo>() {
        @Override
        public ProgramInfo createFromParcel(Parcel in) {
            return new ProgramInfo(in);
        }

        @Override
        public ProgramInfo[] newArray(int size) {
            return new ProgramInfo[size];
        }
    };

    @Override
    public long getProgramId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    // getSubtitle and getEpisodeTitle return the same field.
    @Override
    public String getSubtitle() {
        return episodeTitle;
    }

    @Override
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    // Raw seconds. getStartDateTime gives the same instant as a DateTime.
    @Deprecated
    public long getStartInSeconds() {
        return startInSeconds;
    }

    @Deprecated
    public long getEndInSeconds() {
        return endInSeconds;
    }

    @Override
    public String getDetailImageUrl(String hostName, String imageWidth) {
        // Returns null when StringUtils.isBlank holds for the host or the token. Otherwise it builds
        // host/token/format_<width>.jpg.
        return StringUtils.isBlank(hostName) || StringUtils.isBlank(imageToken) ?
                null :
                hostName + '/' + imageToken + "/format_" + imageWidth + ".jpg";
    }

    // Applies the same blank checks as getDetailImageUrl but uses a fixed 320x240 format. For
    // example, host h and token t give h/t/format_320x240.jpg.
    public String getThumbnailImageUrl(String hostName) {
        return StringUtils.isBlank(hostName) || StringUtils.isBlank(imageToken) ? null : hostName + "/" + imageToken + "/format_320x240.jpg";
    }

    public String getImageToken() {
        return imageToken;
    }

    @Override
    public String getCid() {
        return cid;
    }

    // Parses categoryListJson only while the cached list is empty and the JSON is not blank, then
    // appends the result and returns the same mutable list on every call. If the JSON yields an
    // empty list, the parse runs again on each call. Gson returns null for the JSON literal null,
    // hence the check.
    public List<String> getCategoryList() {
        if (categoryList.isEmpty() && !StringUtils.isBlank(categoryListJson)) {
            final List<String> list = gson.fromJson(categoryListJson, listType);
            if (list != null) {
                categoryList.addAll(list);
            }
        }
        return categoryList;
    }

    // Same lazy parse-and-cache scheme as getCategoryList, applied to genresListJson and
    // genresList.
    public List<String> getGenresList() {
        if (genresList.isEmpty() && !StringUtils.isBlank(genresListJson)) {
            final List<String> list = gson.fromJson(genresListJson, listType);
            if (list != null) {
                genresList.addAll(list);
            }
        }
        return genresList;
    }

    public boolean isBlackout() {
        return blackout;
    }

    public String getDescription() {
        return description;
    }

    @Deprecated
    public long getSelectiveRecallUntilInSeconds() {
        return selectiveRecallUntil;
    }

    // Converts on every call instead of caching. The stored seconds are multiplied by 1000 in
    // createDateTime.
    public DateTime getSelectiveRecallUntilDateTime() {
        return createDateTime(selectiveRecallUntil);
    }

    public int getProductionYear() {
        return productionYear;
    }

    public String getProductionCountryCode() {
        return productionCountryCode;
    }

    // Parses credits.json on each call, so every caller gets a fresh object. Returns null when
    // there is no wrapper or its JSON is blank.
    public com.lanvonex.core.model.CreditsInfo getCredits() {
        if (credits == null || StringUtils.isBlank(credits.json)) {
            return null;
        }
        return GsonProvider.getGson().fromJson(credits.json, com.lanvonex.core.model.CreditsInfo.class);
    }

    // Returns the raw credits JSON, with a blank string turned into null.
    public String  getCreditsJsonString() {
        if (credits == null || StringUtils.isBlank(credits.json)) {
            return null;
        }
        return credits.json;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return isSeriesRecordingEligible;
    }

    @Override
    public int getSeriesId() {
        return seriesId;
    }

    public String getFsk() {
        return fsk;
    }

    // Updates the seconds and the derived DateTime together, so getStartDateTime, getDuration and
    // getProgress see the new start.
    public void setStart(long startInSeconds) {
        this.startInSeconds = startInSeconds;
        this.startDateTime = createDateTime(startInSeconds);
    }

    // Counterpart of setStart for the end time, keeping endInSeconds and endDateTime in step.
    public void setEnd(long endInSeconds) {
        this.endInSeconds = endInSeconds;
        this.endDateTime = createDateTime(endInSeconds);
    }

    // Stores only the seconds. getSelectiveRecallUntilDateTime derives the DateTime on demand.
    public void setSelectiveRecallUntil(long selectiveRecallUntil) {
        this.selectiveRecallUntil = selectiveRecallUntil;
    }

    // Rebuilds the cached DateTime from startInSeconds when it is null, for example after Gson
    // fills the object and leaves the transient field unset. A negative start leaves it null, and
    // null is what callers then receive.
    @Override
    public DateTime getStartDateTime() {
        if (startDateTime == null && startInSeconds >= 0) {
            startDateTime = createDateTime(startInSeconds);
        }
        return startDateTime;
    }

    // Same lazy rebuild as getStartDateTime, using endInSeconds and endDateTime.
    @Override
    public DateTime getEndDateTime() {
        if (endDateTime == null && endInSeconds >= 0) {
            endDateTime = createDateTime(endInSeconds);
        }
        return endDateTime;
    }

    // Turns epoch seconds into milliseconds for a Joda DateTime in the default zone. For example,
    // 1,700,000,000 s becomes 1,700,000,000,000 ms.
    private DateTime createDateTime(long t) {
        return new DateTime(t * 1000);
    }

    // Example: with start 1000 s, end 4600 s and now 2800 s, elapsed 1,800,000 ms divided by total
    // 3,600,000 ms gives 0.5.
    @Override
    public float getProgress() {
        final DateTime start = getStartDateTime();
        // Returns 0 early when start.isAfterNow() holds, and 1 early when end.isBeforeNow() holds.
        if (start.isAfterNow()) {
            return 0;
        }
        final DateTime end = getEndDateTime();
        if (end.isBeforeNow()) {
            return 1;
        }
        // Otherwise returns the ratio of the getMillis() of the Duration from start to Instant.now()
        // against the getMillis() of the Duration from start to end.
        return (float) (new Duration(start, Instant.now()).getMillis()) / new Duration(start, end).getMillis();
    }

    public Integer getSeason() {
        return season;
    }

    public Integer getEpisode() {
        return episode;
    }

    public boolean isRecordingEligible() {
        return recordingEligible;
    }

    @Override
    public Duration getDuration() {
        // Reads through the lazy getters so the fields are rebuilt when needed.
        return new Duration(getStartDateTime(), getEndDateTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Returns the same value as getProgramId.
    public long getId() {
        return id;
    }

    public String getCategoryListJson() {
        return categoryListJson;
    }

    // Returns the same value as the deprecated getSelectiveRecallUntilInSeconds.
    public long getSelectiveRecallUntil() {
        return selectiveRecallUntil;
    }

    public String getGenresListJson() {
        return genresListJson;
    }

    @Override
    public boolean hideUnlessRecording() {
        return hideUnlessRecording;
    }

    // Exposes the List<String> type used to parse the category and genre JSON strings.
    public static Type getListType() {
        return listType;
    }

    // Returns null on every call, since this type holds no logo value.
    @Override
    public String getLogo() {
        return null;
    }

    public boolean continueWatching() {
        return continueWatching;
    }

    // Writes in the exact order the Parcel constructor reads. The derived DateTimes are left out
    // because they are rebuilt from the seconds. Both list fields and their JSON strings are
    // written, so lists not yet parsed can still be parsed on the other side.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(episodeTitle);
        dest.writeLong(startInSeconds);
        dest.writeLong(endInSeconds);
        dest.writeString(imageToken);
        dest.writeString(cid);
        dest.writeString(description);
        dest.writeByte((byte) (blackout ? 1 : 0));
        dest.writeStringList(categoryList);
        dest.writeString(categoryListJson);
        dest.writeLong(selectiveRecallUntil);
        dest.writeInt(productionYear);
        dest.writeString(productionCountryCode);
        dest.writeStringList(genresList);
        dest.writeString(genresListJson);
        dest.writeParcelable(credits, flags);
        dest.writeInt(seriesId);
        dest.writeByte((byte) (isSeriesRecordingEligible ? 1 : 0));
        dest.writeByte((byte) (recordingEligible ? 1 : 0));
        dest.writeString(fsk);
        // writeValue keeps a null episode or season distinct from 0.
        dest.writeValue(episode);
        dest.writeValue(season);
        dest.writeByte((byte) (hideUnlessRecording ? 1 : 0));
        dest.writeByte((byte) (continueWatching ? 1 : 0));
    }

    // Prints the cached lists as they stand, so a list not yet parsed shows as [] even when its
    // JSON string holds entries.
    @Override
    public String toString() {
        return "ProgramInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", startInSeconds=" + startInSeconds +
                ", endInSeconds=" + endInSeconds +
                ", imageToken='" + imageToken + '\'' +
                ", cid='" + cid + '\'' +
                ", description='" + description + '\'' +
                ", blackout=" + blackout +
                ", categoryList=" + categoryList +
                ", categoryListJson='" + categoryListJson + '\'' +
                ", selectiveRecallUntil=" + selectiveRecallUntil +
                ", productionYear=" + productionYear +
                ", productionCountryCode='" + productionCountryCode + '\'' +
                ", genresList=" + genresList +
                ", genresListJson='" + genresListJson + '\'' +
                ", credits=" + credits +
                ", seriesId=" + seriesId +
                ", isSeriesRecordingEligible=" + isSeriesRecordingEligible +
                ", recordingEligible=" + recordingEligible +
                ", fsk='" + fsk + '\'' +
                ", episode=" + episode +
                ", season=" + season +
                ", startDateTime=" + startDateTime +
                ", endDateTime=" + endDateTime +
                ", hideUnlessRecording=" + hideUnlessRecording +
                '}';
    }

    // Compares every field through getCategoryList, getGenresList and the DateTime getters on both
    // objects, so a call can parse JSON and fill caches as a side effect. continueWatching is
    // checked outside the negated group, so differing flags make the result false whatever the
    // rest says.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProgramInfo that = (ProgramInfo) o;

        return !(id != that.id ||
                startInSeconds != that.startInSeconds ||
                endInSeconds != that.endInSeconds ||
                blackout != that.blackout ||
                selectiveRecallUntil != that.selectiveRecallUntil ||
                productionYear != that.productionYear ||
                seriesId != that.seriesId ||
                isSeriesRecordingEligible != that.isSeriesRecordingEligible ||
                recordingEligible != that.recordingEligible ||
                !Objects.equals(episode, that.episode) ||
                !Objects.equals(season, that.season) ||
                !Objects.equals(title, that.title) ||
                !Objects.equals(episodeTitle, that.episodeTitle) ||
                !Objects.equals(imageToken, that.imageToken) ||
                !Objects.equals(cid, that.cid) ||
                !Objects.equals(description, that.description) ||
                !Objects.equals(getCategoryList(), that.getCategoryList()) ||
                !Objects.equals(categoryListJson, that.categoryListJson) ||
                !Objects.equals(productionCountryCode, that.productionCountryCode) ||
                !Objects.equals(getGenresList(), that.getGenresList()) ||
                !Objects.equals(genresListJson, that.genresListJson) ||
                !Objects.equals(credits, that.credits) ||
                !Objects.equals(fsk, that.fsk) ||
                !Objects.equals(getStartDateTime(), that.getStartDateTime()) ||
                !Objects.equals(getEndDateTime(), that.getEndDateTime())
                || hideUnlessRecording != that.hideUnlessRecording) && continueWatching == that.continueWatching;
    }

    @Override
    public int hashCode() {
        // Hashes through the same lazy getters as equals. Objects that compare equal once their
        // lists are parsed therefore hash alike, and the call may fill the caches.
        return Objects.hash(id, title, episodeTitle, startInSeconds, endInSeconds, imageToken, cid, description, blackout, getCategoryList(), categoryListJson, selectiveRecallUntil, productionYear, productionCountryCode,
                getGenresList(), genresListJson, credits, seriesId, isSeriesRecordingEligible, recordingEligible, fsk,
                episode, season, getStartDateTime(), getEndDateTime(), hideUnlessRecording, continueWatching);
    }
}
