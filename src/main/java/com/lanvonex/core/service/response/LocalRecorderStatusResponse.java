/*
 * Holds a recorder status returned under the JSON key recorder_status. The class can be passed
 * either as a Parcelable or through Java serialization. Over a Parcel, the enum travels as its
 * ordinal number.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.RecorderStatus;

import java.io.Serializable;

public class LocalRecorderStatusResponse extends ZapiResponse implements Serializable {

  public static final Parcelable.Creator<LocalRecorderStatusResponse> CREATOR = new Parcelable.Creator<LocalRecorderStatusResponse>() {
    @Override
    public LocalRecorderStatusResponse createFromParcel(Parcel source) {
      return new LocalRecorderStatusResponse(source);
    }

    @Override
    public LocalRecorderStatusResponse[] newArray(int size) {
      return new LocalRecorderStatusResponse[size];
    }
  };

  @SerializedName("recorder_status")
  private RecorderStatus recorderStatus;

  public LocalRecorderStatusResponse() {
  }

  public LocalRecorderStatusResponse(RecorderStatus recorderStatus) {
    this.recorderStatus = recorderStatus;
  }

  public RecorderStatus getRecorderStatus() {
    return recorderStatus;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The ordinal is written, or -1 for a null status. For example, the third constant of
    // RecorderStatus is written as 2 and read back as values()[2]. This only works while the
    // writer and the reader share the same constant order.
    dest.writeInt(this.recorderStatus == null ? -1 : this.recorderStatus.ordinal());
  }

  protected LocalRecorderStatusResponse(Parcel in) {
    super(in);
    int tmpRecorderStatus = in.readInt();
    // -1 maps back to null. Any other number indexes values() directly, so a number outside the
    // range throws ArrayIndexOutOfBoundsException.
    this.recorderStatus = tmpRecorderStatus == -1 ? null : RecorderStatus.values()[tmpRecorderStatus];
  }
}
