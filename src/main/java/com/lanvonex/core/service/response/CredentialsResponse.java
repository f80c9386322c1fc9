/*
 * Wraps the credentials object that the service returns under the JSON key credentials. Gson fills
 * it through the no-argument constructor. CREATOR rebuilds instances from a Parcel, reading the
 * base fields first and the credentials second.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.CredentialsInfo;

public class CredentialsResponse extends ZapiResponse {

  public static final Parcelable.Creator<CredentialsResponse> CREATOR = new Parcelable.Creator<CredentialsResponse>() {
    @Override
    public CredentialsResponse createFromParcel(Parcel source) {
      return new CredentialsResponse(source);
    }

    @Override
    public CredentialsResponse[] newArray(int size) {
      return new CredentialsResponse[size];
    }
  };
  @SerializedName("credentials")
  private CredentialsInfo credentialsInfo;

  public CredentialsResponse() {
  }

  /**
   * The read order must match writeToParcel: the super call consumes the base fields, and the
   * credentials follow them.
   */
  protected CredentialsResponse(Parcel in) {
    super(in);
    this.credentialsInfo = in.readParcelable(CredentialsInfo.class.getClassLoader());
  }

  public CredentialsInfo getCredentialsInfo() {
    return credentialsInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.credentialsInfo, flags);
  }
}
