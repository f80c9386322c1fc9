/*
 * Combines a recorder status, under the JSON key recorder_status, with a single recording, under
 * local_recording. Gson builds the object through the public no-argument constructor. Over a
 * Parcel, the fields follow the base response data in a fixed order: the status ordinal first,
 * then the recording.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.RecorderStatus;

public class LocalRecordingResponse extends ZapiResponse implements Parcelable {

  public static final Parcelable.Creator<LocalRecordingResponse> CREATOR = new Parcelable.Creator<LocalRecordingResponse>() {
    @Override
    public LocalRecordingResponse createFromParcel(Parcel source) {
      return new LocalRecordingResponse(source);
    }

    @Override
    public LocalRecordingResponse[] newArray(int size) {
      return new LocalRecordingResponse[size];
    }
  };
  @SerializedName("recorder_status")
  private RecorderStatus recorderStatus;

  @SerializedName("local_recording")
  private LocalRecordingInfo localRecordingInfo;

  public RecorderStatus getRecorderStatus() {
    return recorderStatus;
  }

  public LocalRecordingInfo getLocalRecordingInfo() {
    return localRecordingInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The status is stored as its enum ordinal, with -1 standing for null. The recording is
    // written after it, so the reader must read the int before the parcelable.
    dest.writeInt(this.recorderStatus == null ? -1 : this.recorderStatus.ordinal());
    dest.writeParcelable(this.localRecordingInfo, flags);
  }

  public LocalRecordingResponse() {
  }

  protected LocalRecordingResponse(Parcel in) {
    super(in);
    int tmpRecorderStatus = in.readInt();
    // -1 restores null; any other value picks the enum constant at that position, so both sides
    // must share the same RecorderStatus declaration order.
    this.recorderStatus = tmpRecorderStatus == -1 ? null : RecorderStatus.values()[tmpRecorderStatus];
    this.localRecordingInfo = in.readParcelable(LocalRecordingInfo.class.getClassLoader());
  }
}
