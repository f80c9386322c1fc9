/*
 * Holds everything the series screen shows: series identity, channel logo and title, artwork,
 * recording flags, the chosen season and the list of season entries. All fields are final and set
 * once by the constructor, and the getters return them as stored. The list is kept as the same
 * reference that was passed in, not a copy. equals, hashCode and toString each cover all ten
 * fields, so two states built from the same values are equal and hash alike.
 */
package com.lanvonex.core.component.hub.series;

import java.util.List;
import java.util.Objects;

public final class SeriesViewState {

    private final int seriesId;
    private final String cid;
    private final String channelLogoUri;
    private final String title;
    private final String imageUri;
    private final boolean seriesRecordingEnabled;
    /**
     * Boxed and nullable: equals uses Objects.equals and hashCode maps null to 0, so null is a
     * valid value distinct from any season number.
     */
    private final Integer currentSeason;
    private final List<SeasonViewState> seasonViewStates;
    private final String channelTitle;
    /**
     * Taken as passed; SeriesViewStateMapper has already combined the caller's flag with the
     * session's eligibility before building this.
     */
    private final boolean seriesRecordingEligible;

    public SeriesViewState(
            int seriesId,
            String cid,
            String channelLogoUri,
            String title,
            String imageUri,
            boolean seriesRecordingEnabled,
            Integer currentSeason,
            List<SeasonViewState> seasonViewStates,
            String channelTitle,
            boolean seriesRecordingEligible
    ) {
        this.seriesId = seriesId;
        this.cid = cid;
        this.channelLogoUri = channelLogoUri;
        this.title = title;
        this.imageUri = imageUri;
        this.seriesRecordingEnabled = seriesRecordingEnabled;
        this.currentSeason = currentSeason;
        this.seasonViewStates = seasonViewStates;
        this.channelTitle = channelTitle;
        this.seriesRecordingEligible = seriesRecordingEligible;
    }

    public final int getSeriesId() {
        return seriesId;
    }

    public final String getCid() {
        return cid;
    }

    public final String getChannelLogoUri() {
        return channelLogoUri;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImageUri() {
        return imageUri;
    }

    public final boolean isSeriesRecordingEnabled() {
        return seriesRecordingEnabled;
    }

    public final Integer getCurrentSeason() {
        return currentSeason;
    }

    public final List<SeasonViewState> getSeasonViewStates() {
        return seasonViewStates;
    }

    public final boolean isSeriesRecordingEligible() {
        return seriesRecordingEligible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // instanceof is false for null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (other instanceof SeriesViewState) {
            SeriesViewState that = (SeriesViewState) other;

            // Primitives compare with ==, references through Objects.equals so that null equals
            // null, and the list compares element by element through List.equals.
            return this.seriesId == that.seriesId &&
                    Objects.equals(this.cid, that.cid) &&
                    Objects.equals(this.channelLogoUri, that.channelLogoUri) &&
                    Objects.equals(this.title, that.title) &&
                    Objects.equals(this.imageUri, that.imageUri) &&
                    this.seriesRecordingEnabled == that.seriesRecordingEnabled &&
                    Objects.equals(this.currentSeason, that.currentSeason) &&
                    Objects.equals(this.seasonViewStates, that.seasonViewStates) &&
                    Objects.equals(this.channelTitle, that.channelTitle) &&
                    this.seriesRecordingEligible == that.seriesRecordingEligible;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Starts from seriesId, then for each field multiplies by 31 and adds that field's hash,
        // with null adding 0; e.g. seriesId 2 with a null cid gives 31*2+0 = 62 after the next
        // step. Overflow simply wraps around.
        int result = seriesId;
        result = 31 * result + (cid != null ? cid.hashCode() : 0);
        result = 31 * result + (channelLogoUri != null ? channelLogoUri.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        // Booleans add 1 or 0, matching the == comparisons in equals.
        result = 31 * result + (seriesRecordingEnabled ? 1 : 0);
        result = 31 * result + (currentSeason != null ? currentSeason.hashCode() : 0);
        result = 31 * result + (seasonViewStates != null ? seasonViewStates.hashCode() : 0);
        result = 31 * result + (channelTitle != null ? channelTitle.hashCode() : 0);
        result = 31 * result + (seriesRecordingEligible ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and the list through its own toString.
        return "SeriesViewState(" +
                "seriesId=" + seriesId +
                ", cid=" + cid +
                ", channelLogoUri=" + channelLogoUri +
                ", title=" + title +
                ", imageUri=" + imageUri +
                ", seriesRecordingEnabled=" + seriesRecordingEnabled +
                ", currentSeason=" + currentSeason +
                ", seasonViewStates=" + seasonViewStates +
                ", channelTitle=" + channelTitle +
                ", seriesRecordingEligible=" + seriesRecordingEligible +
                ')';
    }
}
