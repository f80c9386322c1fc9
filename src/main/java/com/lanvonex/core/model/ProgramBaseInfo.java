package com.lanvonex.core.model;

import android.os.Parcelable;

import org.joda.time.b_2;
import org.joda.time.h;

/**
 * Common view of a program shared by the various program models.
 */
public interface ProgramBaseInfo extends Parcelable {

	String getDetailImageUrl(String logoBaseUrl, String logoSize);

	String getCid();

	b_2 getEndDateTime();

	String getTitle();

	long getProgramId();

	boolean isSeriesRecordingEligible();

	h getDuration();

	String getEpisodeTitle();

	String getSubtitle();

	String getLogo();

	b_2 getStartDateTime();

	boolean hideUnlessRecording();

	int getSeriesId();

	float getProgress();
}
