/*
 * Holds recording padding before and after a program, stored in whole seconds and returned as Joda
 * Durations. Equality is by value over both fields, so two paddings can be compared or used as map
 * keys. The Parcel write and read order is pre, then post.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.Duration;

public class PaddingInfo implements Parcelable {

	@SerializedName("pre")
	private final int preInSec;

	@SerializedName("post")
	private final int postInSec;

	public PaddingInfo(int preInSec, int postInSec) {
		this.preInSec = preInSec;
		this.postInSec = postInSec;
	}

	public Duration getPre() {
		// Converts seconds to milliseconds: a pre value of 120 gives a Duration of 120000 ms.
		return new Duration(preInSec * 1000);
	}

	public Duration getPost() {
		return new Duration(postInSec * 1000);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PaddingInfo that = (PaddingInfo) o;

		if (preInSec != that.preInSec) {
			return false;
		}
		return postInSec == that.postInSec;
	}

	@Override
	public int hashCode() {
		// Combines the two fields with the usual multiplier of 31: pre 60 and post 300 give
		// 31*60+300 = 2160.
		int result = preInSec;
		result = 31 * result + postInSec;
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.preInSec);
		dest.writeInt(this.postInSec);
	}

	protected PaddingInfo(Parcel in) {
		this.preInSec = in.readInt();
		this.postInSec = in.readInt();
	}

	public static final Creator<PaddingInfo> CREATOR = new Creator<PaddingInfo>() {
		@Override
		public PaddingInfo createFromParcel(Parcel source) {
			return new PaddingInfo(source);
		}

		@Override
		public PaddingInfo[] newArray(int size) {
			return new PaddingInfo[size];
		}
	};
}
