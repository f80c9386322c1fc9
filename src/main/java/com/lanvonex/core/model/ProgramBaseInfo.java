/*
 * A common read-only view of a program that covers identity, timing, titles, images and recording
 * flags; it extends Parcelable so implementations can be passed between components.
 */
package com.lanvonex.core.model;

import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public interface ProgramBaseInfo extends Parcelable {

	String getDetailImageUrl(String logoBaseUrl, String logoSize);

	String getCid();

	DateTime getEndDateTime();

	String getTitle();

	long getProgramId();

	boolean isSeriesRecordingEligible();

	Duration getDuration();

	String getEpisodeTitle();

	String getSubtitle();

	String getLogo();

	DateTime getStartDateTime();

	boolean hideUnlessRecording();

	int getSeriesId();

	float getProgress();
}
