/*
 * Carries a list of recordings and a list of channels on top of the fields inherited from
 * PlaylistDurationResponse, and moves them across a Parcel. writeToParcel and the Parcel
 * constructor handle the same values in the same order: the parent's fields first, then
 * recordings, then channels. The two methods must therefore change together.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.RecordingInfo;

import java.util.ArrayList;
import java.util.List;

public class PlaylistResponse extends PlaylistDurationResponse implements Parcelable {

    /**
     * Starts empty so that a response built with the default constructor returns an empty list
     * rather than null.
     */
    private List<RecordingInfo> recordings = new ArrayList<>();
    private List<Channel> channels = new ArrayList<>();

    public PlaylistResponse() {
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<RecordingInfo> getRecordings() {
        return recordings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(recordings);
        dest.writeTypedList(channels);
    }

    private PlaylistResponse(Parcel in) {
        super(in);
        // Reads in the order the values were written; a list written as null comes back as null
        // here, replacing the empty default.
        recordings = in.createTypedArrayList(RecordingInfo.CREATOR);
        channels = in.createTypedArrayList(Channel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaylistResponse> CREATOR = new Creator<PlaylistResponse>() {
        public PlaylistResponse createFromParcel(Parcel source) {
            return new PlaylistResponse(source);
        }

        public PlaylistResponse[] newArray(int size) {
            return new PlaylistResponse[size];
        }
    };
}
