/*
 * Holds one show hit's display fields and its program as an immutable value, compared and hashed
 * field by field. Subclasses can swap the program used for replay checks by overriding
 * getProgramBaseInfo, while getProgramInfo always returns the program given here.
 */
package com.lanvonex.core.search.factory;

import android.net.Uri;

import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for one show hit (past, live, upcoming or recorded). Title and programInfo are
 * required; episodeTitle, channelName and both URIs may be null.
 */
public class ShowSearchResult {
    private final String title;
    private final String episodeTitle;
    /**
     * Program start in milliseconds, as ShowSearchRepository passes it from ProgramDetails.
     */
    private final long startTimeMillis;
    private final String channelName;
    private final Uri channelLogoUri;
    private final Uri thumbnailUri;
    /**
     * ShowSearchRepository sets it from the local channel's availability, and it is false when
     * that channel is unknown.
     */
    private final boolean unlocked;
    private final ProgramInfo programInfo;

    public ShowSearchResult(String title, String episodeTitle, long startTimeMillis, String channelName,
                            Uri channelLogoUri, Uri thumbnailUri, boolean unlocked, ProgramInfo programInfo) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(programInfo, "programInfo");
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.startTimeMillis = startTimeMillis;
        this.channelName = channelName;
        this.channelLogoUri = channelLogoUri;
        this.thumbnailUri = thumbnailUri;
        this.unlocked = unlocked;
        this.programInfo = programInfo;
    }

    public final String getTitle() {
        return title;
    }

    public final String getEpisodeTitle() {
        return episodeTitle;
    }

    public final long getStartTimeMillis() {
        return startTimeMillis;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final Uri getChannelLogoUri() {
        return channelLogoUri;
    }

    public final Uri getThumbnailUri() {
        return thumbnailUri;
    }

    /**
     * False when the program's channel is not available to the account; the row then shows a lock.
     */
    public final boolean isUnlocked() {
        return unlocked;
    }

    public final ProgramInfo getProgramInfo() {
        return programInfo;
    }

    /**
     * The program as the replay checks see it; a recording result answers with its recording.
     */
    public ProgramBaseInfo getProgramBaseInfo() {
        return programInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing classes rather than using instanceof keeps a RecordingSearchResult from
        // equalling a plain ShowSearchResult with the same fields, and keeps equals symmetric.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }

        ShowSearchResult that = (ShowSearchResult) other;

        // Only these eight fields take part, so extra state a subclass adds, such as a recording,
        // affects neither equality nor the hash.
        return Intrinsics.areEqual(title, that.title)
                && Intrinsics.areEqual(episodeTitle, that.episodeTitle)
                && startTimeMillis == that.startTimeMillis
                && Intrinsics.areEqual(channelName, that.channelName)
                && Intrinsics.areEqual(channelLogoUri, that.channelLogoUri)
                && Intrinsics.areEqual(thumbnailUri, that.thumbnailUri)
                && unlocked == that.unlocked
                && Intrinsics.areEqual(programInfo, that.programInfo);
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals, folding each field in with the multiplier 31, so
        // equal values give equal hashes.
        int result = title != null ? title.hashCode() : 0;

        result = 31 * result + (episodeTitle != null ? episodeTitle.hashCode() : 0);
        // Folds the long into an int by XORing its high and low 32 bits, the same result as
        // Long.hashCode.
        result = 31 * result + (int) (startTimeMillis ^ (startTimeMillis >>> 32));
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        result = 31 * result + (channelLogoUri != null ? channelLogoUri.hashCode() : 0);
        result = 31 * result + (thumbnailUri != null ? thumbnailUri.hashCode() : 0);
        result = 31 * result + (unlocked ? 1 : 0);
        result = 31 * result + (programInfo != null ? programInfo.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // getClass().getSimpleName() makes subclasses print under their own name while still
        // listing only these fields.
        return getClass().getSimpleName() + "(title=" + title + ", episodeTitle=" + episodeTitle
                + ", startTimeMillis=" + startTimeMillis + ", channelName=" + channelName
                + ", channelLogoUri=" + channelLogoUri + ", thumbnailUri=" + thumbnailUri
                + ", isUnlocked=" + unlocked + ", programInfo=" + programInfo + ")";
    }
}
