/*
 * Holds one recording entry that Gson fills from the JSON keys named in the annotations, and that
 * Android components pass to each other as a Parcelable. Start and end stay as raw strings and are
 * parsed into Joda DateTime values through DateFormatter only when their getters are called.
 * writeToParcel and the Parcel constructor must keep the same field order, because the Parcel is
 * read back by position.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateFormatter;

import org.joda.time.DateTime;

public class LocalRecordingInfo implements Parcelable {

	@SerializedName("recording_id")
	private final long recordingId;

	private final String cid;

	private final String start;
	private final String end;

	@SerializedName("program_id")
	private final long programId;
	private final String title;

	@SerializedName("status_code")
	private final int statusCode;

	@SerializedName("completed_at")
	private final String completedAt;

	/**
	 * The string is parsed on every call and nothing is cached, so each call parses it again.
	 */
	public DateTime getStartDateTime() {
		return DateFormatter.Companion.parseDateTime(start);
	}

	public DateTime getEndDateTime() {
		return DateFormatter.Companion.parseDateTime(end);
	}

	public long getRecordingId() {
		return recordingId;
	}

	public String getCid() {
		return cid;
	}

	public long getProgramId() {
		return programId;
	}

	public String getTitle() {
		return title;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getCompletedAt() {
		return completedAt;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads in this exact order: long, string, string, string, long,
		// string, int, string. A new field must go at the same position in both places.
		dest.writeLong(this.recordingId);
		dest.writeString(this.cid);
		dest.writeString(this.start);
		dest.writeString(this.end);
		dest.writeLong(this.programId);
		dest.writeString(this.title);
		dest.writeInt(this.statusCode);
		dest.writeString(this.completedAt);
	}

	protected LocalRecordingInfo(Parcel in) {
		this.recordingId = in.readLong();
		this.cid = in.readString();
		this.start = in.readString();
		this.end = in.readString();
		this.programId = in.readLong();
		this.title = in.readString();
		this.statusCode = in.readInt();
		this.completedAt = in.readString();
	}

	/**
	 * Android looks up this field by name to rebuild instances from a Parcel.
	 */
	public static final Creator<LocalRecordingInfo> CREATOR = new Creator<LocalRecordingInfo>() {
		@Override
		public LocalRecordingInfo createFromParcel(Parcel source) {
			return new LocalRecordingInfo(source);
		}

		@Override
		public LocalRecordingInfo[] newArray(int size) {
			return new LocalRecordingInfo[size];
		}
	};
}
