/*
 * Wraps the catalog object that the service returns under the JSON key catalog. Gson fills it
 * through the no-argument constructor. CREATOR restores instances from a Parcel through the
 * protected constructor.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.CatalogInfo;

public class CatalogResponse extends ZapiResponse {
  public static final Parcelable.Creator<CatalogResponse> CREATOR = new Parcelable.Creator<CatalogResponse>() {
    @Override
    public CatalogResponse createFromParcel(Parcel source) {
      return new CatalogResponse(source);
    }

    @Override
    public CatalogResponse[] newArray(int size) {
      return new CatalogResponse[size];
    }
  };
  @SerializedName("catalog")
  private CatalogInfo catalogInfo;

  public CatalogResponse() {
  }

  /**
   * The base fields are read before the catalog, mirroring writeToParcel. Both sides must keep the
   * same order, or the catalog is read from the wrong position.
   */
  protected CatalogResponse(Parcel in) {
    super(in);
    this.catalogInfo = in.readParcelable(CatalogInfo.class.getClassLoader());
  }

  public CatalogInfo getCatalogInfo() {
    return catalogInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.catalogInfo, flags);
  }
}
