/*
 * Holds the list of local recordings returned under the JSON key local_recordings. Only Gson fills
 * it, because no constructor takes the list. Over a Parcel, the list follows the base response
 * fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.LocalRecordingInfo;

import java.util.List;

public class LocalRecordingsResponse extends ZapiResponse implements Parcelable {

  public static final Parcelable.Creator<LocalRecordingsResponse> CREATOR = new Parcelable.Creator<LocalRecordingsResponse>() {
    @Override
    public LocalRecordingsResponse createFromParcel(Parcel source) {
      return new LocalRecordingsResponse(source);
    }

    @Override
    public LocalRecordingsResponse[] newArray(int size) {
      return new LocalRecordingsResponse[size];
    }
  };
  @SerializedName("local_recordings")
  private List<LocalRecordingInfo> localRecordings;

  public List<LocalRecordingInfo> getLocalRecordings() {
    return localRecordings;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // writeTypedList writes no class names for the elements, so every element must be a
    // LocalRecordingInfo. The reader rebuilds them with that type's CREATOR rather than with a
    // class loader.
    dest.writeTypedList(this.localRecordings);
  }

  protected LocalRecordingsResponse(Parcel in) {
    super(in);
    // createTypedArrayList builds and returns the list itself, so unlike readList no empty list
    // has to be prepared first.
    this.localRecordings = in.createTypedArrayList(LocalRecordingInfo.CREATOR);
  }
}
