/*
 * Adds a playlist length in minutes, sent under the JSON key playlist_duration, to the fields of
 * ZapiSuccessResponse. The value can travel through a Parcel after the inherited fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlaylistDurationResponse extends ZapiSuccessResponse implements Parcelable {

  public static final Parcelable.Creator<PlaylistDurationResponse> CREATOR = new Parcelable.Creator<PlaylistDurationResponse>() {
    @Override
    public PlaylistDurationResponse createFromParcel(Parcel source) {
      return new PlaylistDurationResponse(source);
    }

    @Override
    public PlaylistDurationResponse[] newArray(int size) {
      return new PlaylistDurationResponse[size];
    }
  };

  /**
   * -1 marks that no duration is known. It stays in place when Gson creates the object through the
   * no-argument constructor and the JSON has no playlist_duration key.
   */
  @SerializedName("playlist_duration")
  private int playlistDurationInMinutes = -1;

  protected PlaylistDurationResponse() {
  }

  /**
   * The duration is read after super(in) has consumed the base fields, in the same order that
   * writeToParcel writes them.
   */
  protected PlaylistDurationResponse(Parcel in) {
    super(in);
    this.playlistDurationInMinutes = in.readInt();
  }

  public int getPlaylistDurationInMinutes() {
    return playlistDurationInMinutes;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.playlistDurationInMinutes);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
