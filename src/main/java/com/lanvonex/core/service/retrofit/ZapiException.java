/*
 * Error type for API calls: an IOException carrying an HTTP status and an internal code, both -1
 * until set, plus a string map of extra error values and the WatchIntent that failed. Its message
 * is the internal code as text, and Gson fills the two codes through their serialized names. It is
 * Parcelable, so it can be passed between Android components, and equality uses only the two
 * codes.
 */
package com.lanvonex.core.service.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.watchintent.WatchIntent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class ZapiException extends IOException implements Parcelable {

	public static final Parcelable.Creator<ZapiException> CREATOR = new Parcelable.Creator<ZapiException>() {
		@Override
		public ZapiException createFromParcel(Parcel parcel) {
			return new ZapiException(parcel);
		}

		@Override
		public ZapiException[] newArray(int size) {
			return new ZapiException[size];
		}
	};

	@SerializedName("http_status")
	private int httpStatus = -1;

	@SerializedName("internal_code")
	private int internalCode = -1;

	/**
	 * Set by WatchManager after a failed watch; it is not parceled, so it is null after a round
	 * trip.
	 */
	private WatchIntent watchIntent = null;
	/**
	 * Kept non-null: constructors keep the empty map when given null, and the parcel constructor
	 * always builds one.
	 */
	private Map<String, String> errorMap = new HashMap<>();

	ZapiException(int internalCode) {
		super(Integer.toString(internalCode));
		this.internalCode = internalCode;
	}

	ZapiException(int internalCode, int httpStatus, Map<String, String> errorMap) {
		super(Integer.toString(internalCode));
		this.internalCode = internalCode;
		this.httpStatus = httpStatus;
		if (errorMap != null) {
			this.errorMap = errorMap;
		}
	}

	/**
	 * Reads in the exact order writeToParcel writes: status, code, entry count, then a key and a
	 * value per entry.
	 */
	protected ZapiException(Parcel in) {
		this.httpStatus = in.readInt();
		this.internalCode = in.readInt();
		int size = in.readInt();
		this.errorMap = new HashMap<>(size);
		for (int i = 0; i < size; i++) {
			String key = in.readString();
			String value = in.readString();
			this.errorMap.put(key, value);
		}
	}

	ZapiException(Throwable e) {
		// Keeps the cause and sets internal code 9013, one of the codes isNetworkError accepts
		// when there is no cause.
		super(e);
		this.internalCode = 9013;
	}

	public int getInternalCode() {
		return internalCode;
	}

	public int getErrorCode() {
		return internalCode;
	}

	public int getCode() {
		return internalCode;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public boolean isNetworkError() {
		// With a cause, only its type decides, so new ZapiException(new RuntimeException()) has
		// code 9013 yet returns false; without a cause, codes 9000, 9001 and 9013 count.
		if (getCause() != null) {
			return getCause() instanceof IOException || getCause() instanceof SocketTimeoutException;
		}
		return internalCode == 9000 || internalCode == 9001 || internalCode == 9013;
	}

	public String getErrorValue(String key) {
		return errorMap.get(key);
	}

	public long getLongValue(String key, long defaultValue) {
		// Missing or unparsable values give the default: "42" yields 42, while "4x" or an absent
		// key yields defaultValue; tryParse also returns null on overflow, so out-of-range numbers
		// fall back as well.
		String str = getErrorValue(key);
		if (str == null) {
			return defaultValue;
		}
		final Long value = com.google.common.primitives.Longs.tryParse(str);
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	public int getIntValue(String key, int defaultValue) {
		// Same rules as getLongValue, bounded to the int range.
		String str = getErrorValue(key);
		if (str == null) {
			return defaultValue;
		}
		final Integer value = com.google.common.primitives.Ints.tryParse(str);
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	public boolean isPvrError() {
		// True only for internal codes 261 through 264.
		return (internalCode == 261 || internalCode == 262 || internalCode == 264
				|| internalCode == 263);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ZapiException that = (ZapiException) o;

		// Only status and internal code are compared; the error map, intent and cause do not
		// affect equality, and hashCode uses the same two fields.
		if (httpStatus != that.httpStatus) {
			return false;
		}
		return internalCode == that.internalCode;
	}

	@Override
	public int hashCode() {
		int result = httpStatus;
		result = 31 * result + internalCode;
		return result;
	}

	public WatchIntent getWatchIntent() {
		return watchIntent;
	}

	public void setWatchIntent(WatchIntent watchIntent) {
		this.watchIntent = watchIntent;
	}

    @Override
    public String toString() {
        return "ZapiException{" +
                "httpStatus=" + httpStatus +
                ", internalCode=" + internalCode +
                ", errorMap=" + errorMap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor; changing one without the other misreads
        // every field that follows.
        dest.writeInt(this.httpStatus);
        dest.writeInt(this.internalCode);
        dest.writeInt(this.errorMap.size());
        for (Map.Entry<String, String> entry : this.errorMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
