/*
 * Gson-mapped channel group that also implements Parcelable. writeToParcel writes the name and
 * then the typed channel list. The protected Parcel constructor reads them back in the same order
 * through Channel.CREATOR, and CREATOR sends unparcelling to that constructor.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A named group of channels, as listed under "channel_groups" in the channels answer.
 */
public class ChannelGroup implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("channels")
    private List<Channel> channelList;

    public ChannelGroup(String name, List<Channel> channelList) {
        this.name = name;
        this.channelList = channelList;
    }

    public String getName() {
        return name;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a null channel list survives the round trip.
        dest.writeTypedList(this.channelList);
    }

    protected ChannelGroup(Parcel in) {
        this.name = in.readString();
        this.channelList = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Creator<ChannelGroup> CREATOR = new Creator<ChannelGroup>() {
        @Override
        public ChannelGroup createFromParcel(Parcel source) {
            return new ChannelGroup(source);
        }

        @Override
        public ChannelGroup[] newArray(int size) {
            return new ChannelGroup[size];
        }
    };
}
