/*
 * Holds the channel groups that the service returns under the JSON key channel_groups. The groups
 * can be set after parsing, and the whole response can be sent through a Parcel. Writing and
 * reading happen in the same order: the base ZapiResponse fields first, then the group list.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelGroup;

import java.util.ArrayList;
import java.util.List;

public class ChannelsResponseV2 extends ZapiResponse {

  public static final Parcelable.Creator<ChannelsResponseV2> CREATOR = new Parcelable.Creator<ChannelsResponseV2>() {
    @Override
    public ChannelsResponseV2 createFromParcel(Parcel source) {
      return new ChannelsResponseV2(source);
    }

    @Override
    public ChannelsResponseV2[] newArray(int size) {
      return new ChannelsResponseV2[size];
    }
  };
  @SerializedName("channel_groups")
  private List<ChannelGroup> channelGroupList;

  public ChannelsResponseV2() {
  }

  public List<ChannelGroup> getChannelGroupList() {
    return channelGroupList;
  }

  public void setChannelGroupList(List<ChannelGroup> channelGroupList) {
    this.channelGroupList = channelGroupList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // writeList stores each element along with its type, which is why the reading side needs a
    // class loader to resolve ChannelGroup.
    dest.writeList(this.channelGroupList);
  }

  protected ChannelsResponseV2(Parcel in) {
    super(in);
    // readList appends to an existing list instead of creating one, so an empty ArrayList must be
    // in place before the call.
    this.channelGroupList = new ArrayList<ChannelGroup>();
    in.readList(this.channelGroupList, ChannelGroup.class.getClassLoader());
  }
}
