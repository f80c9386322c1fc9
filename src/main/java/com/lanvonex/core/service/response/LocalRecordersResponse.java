/*
 * Holds the list of local recorders returned under the JSON key local_recorders. The list is
 * filled either by Gson through the empty constructor or directly through the list constructor. It
 * can also travel through a Parcel or through Java serialization.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.LocalRecorderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRecordersResponse extends ZapiResponse implements Serializable {

  public static final Parcelable.Creator<LocalRecordersResponse> CREATOR = new Parcelable.Creator<LocalRecordersResponse>() {
    @Override
    public LocalRecordersResponse createFromParcel(Parcel source) {
      return new LocalRecordersResponse(source);
    }

    @Override
    public LocalRecordersResponse[] newArray(int size) {
      return new LocalRecordersResponse[size];
    }
  };

  @SerializedName("local_recorders")
  private List<LocalRecorderInfo> localRecorders;

  public LocalRecordersResponse() {
  }

  public LocalRecordersResponse(List<LocalRecorderInfo> localRecorders) {
    this.localRecorders = localRecorders;
  }

  public List<LocalRecorderInfo> getLocalRecorders() {
    return localRecorders;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // writeList records each element with its type. The reader therefore supplies the
    // LocalRecorderInfo class loader to rebuild the elements.
    dest.writeList(this.localRecorders);
  }

  protected LocalRecordersResponse(Parcel in) {
    super(in);
    // readList only appends to the list it is given, so a new empty list is created first; a field
    // left null would cause a NullPointerException here.
    this.localRecorders = new ArrayList<>();
    in.readList(this.localRecorders, LocalRecorderInfo.class.getClassLoader());
  }
}
