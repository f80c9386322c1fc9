/*
 * Describes one audio, video or text track, built from an ExoPlayer Format, from explicit values,
 * or from a Parcel. The enabled flag is the only mutable state, and callers change it through
 * setEnabled. Gson maps the JSON key "name" to the id field.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediaTrack implements Parcelable {

	private final String codecs;
	private final String mimeType;

	@SerializedName("name")
	private final String id;

	private final String role;
	private final String language;

	/**
	 * A track built from a Format has exactly one entry here; one built from explicit values has
	 * none.
	 */
	private final List<Integer> bitrates = new ArrayList<>();

	private boolean enabled;

	protected MediaTrack(Parcel in) {
		codecs = in.readString();
		mimeType = in.readString();
		id = in.readString();
		role = in.readString();
		language = in.readString();
		// readList adds entries to the list that already exists rather than replacing it.
		in.readList(bitrates, Integer.class.getClassLoader());
		enabled = in.readByte() != 0;
	}

	public MediaTrack(Format exoTrack) {
		this.codecs = exoTrack.codecs;
		this.mimeType = exoTrack.sampleMimeType;
		this.id = exoTrack.id;
		// Neither of the two non-Parcel constructors fills role.
		this.role = null;
		this.language = exoTrack.language;
		// The Format's bitrate is copied unchanged, including the value ExoPlayer uses when a
		// format has no bitrate.
		this.bitrates.add(exoTrack.bitrate);

		this.enabled = false;
	}

	public MediaTrack(String mimeType, String name, String language, boolean enabled) {
		this.codecs = "";
		this.mimeType = mimeType;
		this.id = name;
		this.role = null;
		this.language = language;
		this.enabled = enabled;
	}

	public String getCodecs() {
		return codecs;
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getId() {
		return id;
	}

	public String getRole() {
		return role;
	}

	public String getLanguageIso() {
		return language;
	}

	/**
	 * Returns the live list, so a caller's changes affect this track and what it later writes to a
	 * Parcel.
	 */
	public List<Integer> getBitrates() {
		return bitrates;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.codecs);
		dest.writeString(this.mimeType);
		dest.writeString(this.id);
		dest.writeString(this.role);
		dest.writeString(this.language);
		dest.writeList(this.bitrates);
		// The boolean is stored as a byte; reading back checks for a value other than 0.
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
	}

	public static final Creator<MediaTrack> CREATOR = new Creator<MediaTrack>() {
		@Override
		public MediaTrack createFromParcel(Parcel in) {
			return new MediaTrack(in);
		}

		@Override
		public MediaTrack[] newArray(int size) {
			return new MediaTrack[size];
		}
	};
}
