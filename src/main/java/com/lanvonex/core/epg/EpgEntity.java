/*
 * Immutable row for one scheduled program on one channel: the entity type of EpgEntityDao, which
 * ProgramInfoMapper converts to and from ProgramInfo. Every field is set once in the constructor
 * and read through getters. Nothing here checks or normalizes values, so nulls and odd times are
 * kept as given. Value semantics cover all twenty-four fields: equals, hashCode and toString each
 * visit them in the same order. Two rows are equal only when every stored value matches, and a new
 * field must be added to all three methods so equal rows still hash alike.
 */
package com.lanvonex.core.epg;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Instant;

public final class EpgEntity {
    private final boolean blackout;
    /**
     * Category list as a JSON string; ProgramInfoMapper fills it with Gson output and later hands
     * the string back without parsing it.
     */
    private final String categoryList;
    private final String cid;
    private final boolean continueWatching;
    /**
     * Credits as a raw JSON string; ProgramInfoMapper wraps it in CreditsInfoJson when it rebuilds
     * a ProgramInfo.
     */
    private final String creditsJson;
    private final String description;
    /**
     * End of the airing. ProgramInfoMapper builds it from seconds times 1000, so rows it creates
     * always land on whole seconds.
     */
    private final Instant end;
    /**
     * Row key. ProgramInfoMapper builds it as showId, a colon and cid, e.g. show 42 on channel
     * "abc" gives "42:abc", so the same show on two channels becomes two distinct rows.
     */
    private final String entryId;
    /**
     * Boxed, unlike the int fields, so a missing episode stays null instead of turning into 0;
     * equals and hashCode treat null as its own value.
     */
    private final Integer episode;
    private final String episodeTitle;
    private final String fsk;
    /**
     * Genre list as a JSON string, produced and returned by ProgramInfoMapper the same way as
     * categoryList.
     */
    private final String genresList;
    private final boolean hideUnlessRecording;
    private final String imageToken;
    private final boolean recordingEligible;
    private final String productionCountryCode;
    private final int productionYear;
    private final Integer season;
    /**
     * Held and compared as a plain long. toString prints it under the label
     * selectiveRecallUntilInSec, and ProgramInfoMapper copies it unchanged in both directions.
     */
    private final long selectiveRecallUntil;
    private final int seriesId;
    private final boolean seriesRecordingEligible;
    /**
     * Numeric show id. It is also embedded in entryId by ProgramInfoMapper, but kept separately so
     * it can be compared and hashed as a number.
     */
    private final long showId;
    /**
     * Start of the airing; toProgramInfo reads its millis back and divides them into seconds.
     */
    private final Instant start;
    private final String title;

    /**
     * Parameter order differs from the field declaration order, and the first argument lands in
     * entryId. Arguments are stored as given with no null or range checks, so an end before start
     * is accepted.
     */
    public EpgEntity(String id, long showId, String title, String episodeTitle, String cid, String categoryList, Instant start, Instant end, String description, int productionYear, String productionCountryCode, String creditsJson, boolean blackout, String imageToken, long selectiveRecallUntil, String genresList, boolean seriesRecordingEligible, boolean recordingEligible, int seriesId, String fsk, Integer episode, Integer season, boolean hideUnlessRecording, boolean continueWatching) {
        this.entryId = id;
        this.showId = showId;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.cid = cid;
        this.categoryList = categoryList;
        this.start = start;
        this.end = end;
        this.description = description;
        this.productionYear = productionYear;
        this.productionCountryCode = productionCountryCode;
        this.creditsJson = creditsJson;
        this.blackout = blackout;
        this.imageToken = imageToken;
        this.selectiveRecallUntil = selectiveRecallUntil;
        this.genresList = genresList;
        this.seriesRecordingEligible = seriesRecordingEligible;
        this.recordingEligible = recordingEligible;
        this.seriesId = seriesId;
        this.fsk = fsk;
        this.episode = episode;
        this.season = season;
        this.hideUnlessRecording = hideUnlessRecording;
        this.continueWatching = continueWatching;
    }

    public final String getEntryId() {
        return this.entryId;
    }

    public final long getShowId() {
        return this.showId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getEpisodeTitle() {
        return this.episodeTitle;
    }

    public final String getCid() {
        return this.cid;
    }

    public final String getCategoryList() {
        return this.categoryList;
    }

    public final Instant getStart() {
        return this.start;
    }

    public final Instant getEnd() {
        return this.end;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getProductionYear() {
        return this.productionYear;
    }

    public final String getProductionCountryCode() {
        return this.productionCountryCode;
    }

    public final String getCreditsJson() {
        return this.creditsJson;
    }

    public final boolean isBlackout() {
        return this.blackout;
    }

    public final String getImageToken() {
        return this.imageToken;
    }

    public final long getSelectiveRecallUntil() {
        return this.selectiveRecallUntil;
    }

    public final String getGenresList() {
        return this.genresList;
    }

    public final boolean isSeriesRecordingEligible() {
        return this.seriesRecordingEligible;
    }

    public final boolean isRecordingEligible() {
        return this.recordingEligible;
    }

    public final int getSeriesId() {
        return this.seriesId;
    }

    public final String getFsk() {
        return this.fsk;
    }

    public final Integer getEpisode() {
        return this.episode;
    }

    public final Integer getSeason() {
        return this.season;
    }

    public final boolean isHideUnlessRecording() {
        return this.hideUnlessRecording;
    }

    public final boolean isContinueWatching() {
        return this.continueWatching;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references skip to the final true. Otherwise a null or non-EpgEntity argument
        // fails the instanceof test and falls through to false.
        if (this != o) {
            if (o instanceof EpgEntity) {
                EpgEntity other = (EpgEntity) o;
                // Intrinsics.areEqual is null-safe: it is true when both sides are null or equals
                // holds, so strings, Instants and Integers compare by value while primitives use
                // ==. The && chain stops at the first field that differs.
                if (Intrinsics.areEqual(this.entryId, other.entryId) && this.showId == other.showId
                        && Intrinsics.areEqual(this.title, other.title)
                        && Intrinsics.areEqual(this.episodeTitle, other.episodeTitle)
                        && Intrinsics.areEqual(this.cid, other.cid)
                        && Intrinsics.areEqual(this.categoryList, other.categoryList)
                        && Intrinsics.areEqual(this.start, other.start) && Intrinsics.areEqual(this.end, other.end)
                        && Intrinsics.areEqual(this.description, other.description)
                        && this.productionYear == other.productionYear
                        && Intrinsics.areEqual(this.productionCountryCode, other.productionCountryCode)
                        && Intrinsics.areEqual(this.creditsJson, other.creditsJson)
                        && this.blackout == other.blackout
                        && Intrinsics.areEqual(this.imageToken, other.imageToken)
                        && this.selectiveRecallUntil == other.selectiveRecallUntil
                        && Intrinsics.areEqual(this.genresList, other.genresList)
                        && this.seriesRecordingEligible == other.seriesRecordingEligible
                        && this.recordingEligible == other.recordingEligible && this.seriesId == other.seriesId
                        && Intrinsics.areEqual(this.fsk, other.fsk) && Intrinsics.areEqual(this.episode, other.episode)
                        && Intrinsics.areEqual(this.season, other.season)
                        && this.hideUnlessRecording == other.hideUnlessRecording
                        && this.continueWatching == other.continueWatching) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds every field with the usual 31 multiplier, in equals order. A null reference adds
        // 0, a boolean adds 1 or 0, and int overflow simply wraps, which is harmless for a hash.
        String str = this.entryId;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        long j = this.showId;
        // A long is folded to an int by xoring its high and low halves. showId 5 gives 5.
        // 4294967297 (2^32 + 1) gives 0, because the xor is 4294967296, whose low 32 bits are all
        // 0.
        hashCode = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        str = this.title;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.episodeTitle;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.cid;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.categoryList;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Instant instant = this.start;
        hashCode = (hashCode + (instant != null ? instant.hashCode() : 0)) * 31;
        instant = this.end;
        hashCode = (hashCode + (instant != null ? instant.hashCode() : 0)) * 31;
        str = this.description;
        // Two fields merged in one step: description's hash is added and multiplied, then
        // productionYear is added directly as its own hash before the next multiply.
        hashCode = (((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.productionYear) * 31;
        str = this.productionCountryCode;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.creditsJson;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        boolean z = this.blackout;
        hashCode = (hashCode + (z ? 1 : 0)) * 31;
        str = this.imageToken;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        long j2 = this.selectiveRecallUntil;
        hashCode = (hashCode + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        str = this.genresList;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        z = this.seriesRecordingEligible;
        hashCode = (hashCode + (z ? 1 : 0)) * 31;
        z = this.recordingEligible;
        hashCode = (((hashCode + (z ? 1 : 0)) * 31) + this.seriesId) * 31;
        str = this.fsk;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Integer num = this.episode;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.season;
        // Same null-to-zero rule as the other references, written as an if on i2, which starts at
        // 0.
        if (num != null) {
            i2 = num.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        z = this.hideUnlessRecording;
        hashCode = (hashCode + (z ? 1 : 0)) * 31;
        boolean z2 = this.continueWatching;
        return hashCode + (z2 ? 1 : 0);
    }

    @Override
    public String toString() {
        // Labels mostly follow the field names, but entryId prints as id, productionYear as year,
        // productionCountryCode as country, creditsJson as credits and blackout as isBlackout. A
        // null reference appends the text null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EpgEntity(id=");
        stringBuilder.append(this.entryId);
        stringBuilder.append(", showId=");
        stringBuilder.append(this.showId);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", episodeTitle=");
        stringBuilder.append(this.episodeTitle);
        stringBuilder.append(", cid=");
        stringBuilder.append(this.cid);
        stringBuilder.append(", categoryList=");
        stringBuilder.append(this.categoryList);
        stringBuilder.append(", start=");
        stringBuilder.append(this.start);
        stringBuilder.append(", end=");
        stringBuilder.append(this.end);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", year=");
        stringBuilder.append(this.productionYear);
        stringBuilder.append(", country=");
        stringBuilder.append(this.productionCountryCode);
        stringBuilder.append(", credits=");
        stringBuilder.append(this.creditsJson);
        stringBuilder.append(", isBlackout=");
        stringBuilder.append(this.blackout);
        stringBuilder.append(", imageToken=");
        stringBuilder.append(this.imageToken);
        stringBuilder.append(", selectiveRecallUntilInSec=");
        stringBuilder.append(this.selectiveRecallUntil);
        stringBuilder.append(", genresList=");
        stringBuilder.append(this.genresList);
        stringBuilder.append(", isSeriesRecordingEligible=");
        stringBuilder.append(this.seriesRecordingEligible);
        stringBuilder.append(", isRecordingEligible=");
        stringBuilder.append(this.recordingEligible);
        stringBuilder.append(", seriesId=");
        stringBuilder.append(this.seriesId);
        stringBuilder.append(", fsk=");
        stringBuilder.append(this.fsk);
        stringBuilder.append(", episode=");
        stringBuilder.append(this.episode);
        stringBuilder.append(", season=");
        stringBuilder.append(this.season);
        stringBuilder.append(", hideUnlessRecording=");
        stringBuilder.append(this.hideUnlessRecording);
        stringBuilder.append(", continueWatching=");
        stringBuilder.append(this.continueWatching);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
