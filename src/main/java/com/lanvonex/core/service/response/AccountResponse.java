/*
 * Wraps the account object that the service returns under the JSON key account. Gson fills the
 * object through the no-argument constructor. CREATOR rebuilds instances from an Android Parcel,
 * through the protected constructor.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.AccountInfo;

public class AccountResponse extends ZapiResponse {

  public static final Parcelable.Creator<AccountResponse> CREATOR = new Parcelable.Creator<AccountResponse>() {
    @Override
    public AccountResponse createFromParcel(Parcel source) {
      return new AccountResponse(source);
    }

    @Override
    public AccountResponse[] newArray(int size) {
      return new AccountResponse[size];
    }
  };
  @SerializedName("account")
  private AccountInfo accountInfo;

  public AccountResponse() {
  }

  /**
   * Reads the base ZapiResponse fields first and the account second. This mirrors the order in
   * writeToParcel, and changing the order on one side only would misread the parcel.
   */
  protected AccountResponse(Parcel in) {
    super(in);
    this.accountInfo = in.readParcelable(AccountInfo.class.getClassLoader());
  }

  public AccountInfo getAccountInfo() {
    return accountInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.accountInfo, flags);
  }
}
