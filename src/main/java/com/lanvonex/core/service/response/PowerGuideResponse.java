/*
 * Holds the per-channel program lists from the JSON key "channels" and passes them through a
 * Parcel after the ZapiResponse fields. It uses writeList and readList, which tag each element
 * with its type, instead of a typed list with a CREATOR. It also has a setter, so callers may
 * replace the list after parsing.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ChannelProgramList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PowerGuideResponse extends ZapiResponse implements Serializable {

    @SerializedName(value = "channels")
    private List<ChannelProgramList> channelProgramList;

    public List<ChannelProgramList> getChannelProgramList() {
        return channelProgramList;
    }

    public void setChannelProgramList(List<ChannelProgramList> channelProgramList) {
        this.channelProgramList = channelProgramList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList records each element's type, so readList can rebuild the elements without a
        // CREATOR.
        dest.writeList(channelProgramList);
    }

    protected PowerGuideResponse(Parcel in) {
        super(in);
        // readList appends into an existing list, so one is created first; as a result, a null
        // list written here comes back as an empty list.
        this.channelProgramList = new ArrayList<>();
        // The ChannelProgramList class loader lets readList find the element class named in the
        // stream.
        in.readList(this.channelProgramList, ChannelProgramList.class.getClassLoader());
    }

    public static final Parcelable.Creator<PowerGuideResponse> CREATOR = new Parcelable.Creator<PowerGuideResponse>() {
        @Override
        public PowerGuideResponse createFromParcel(Parcel source) {
            return new PowerGuideResponse(source);
        }

        @Override
        public PowerGuideResponse[] newArray(int size) {
            return new PowerGuideResponse[size];
        }
    };

    public PowerGuideResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
