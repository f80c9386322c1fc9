/*
 * Holds the list of favorite identifiers that the service returns under the JSON key favorites.
 * The list can be sent through a Parcel after the base response fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoritesResponse extends ZapiResponse {

  public static final Parcelable.Creator<FavoritesResponse> CREATOR = new Parcelable.Creator<FavoritesResponse>() {
    @Override
    public FavoritesResponse createFromParcel(Parcel source) {
      return new FavoritesResponse(source);
    }

    @Override
    public FavoritesResponse[] newArray(int size) {
      return new FavoritesResponse[size];
    }
  };
  @SerializedName("favorites")
  private List<String> favorites;

  public FavoritesResponse() {
  }

  public List<String> getFavorites() {
    return favorites;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // writeStringList pairs with createStringArrayList in the Parcel constructor. The list is
    // stored as plain strings, so no class loader is needed to read it back.
    dest.writeStringList(this.favorites);
  }

  protected FavoritesResponse(Parcel in) {
    super(in);
    this.favorites = in.createStringArrayList();
  }
}
