/*
 * Pairs a series id with a cid, filled by Gson from the tv_series_id and cid keys and sent between
 * Android components as a Parcel. The parcel holds the int id first and then the cid string, and
 * the write and read sides must keep that order. Equality and hashing use both values.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SeriesSummaryInfo implements Parcelable {

    public static final Parcelable.Creator<SeriesSummaryInfo> CREATOR = new Parcelable.Creator<SeriesSummaryInfo>() {
        @Override
        public SeriesSummaryInfo createFromParcel(Parcel source) {
            return new SeriesSummaryInfo(source);
        }

        @Override
        public SeriesSummaryInfo[] newArray(int size) {
            return new SeriesSummaryInfo[size];
        }
    };
    /**
     * The JSON key tv_series_id fills a field simply named id.
     */
    @SerializedName("tv_series_id")
    private final int id;
    @SerializedName("cid")
    private final String cid;

    public SeriesSummaryInfo(int id, String cid) {
        this.id = id;
        this.cid = cid;
    }

    public int getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SeriesSummaryInfo that = (SeriesSummaryInfo) obj;

        if (id != that.id) return false;
        // A null cid only matches another null cid.
        return cid != null ? cid.equals(that.cid) : that.cid == null;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern over id and cid, with a null cid adding 0, so id 5 with
        // no cid hashes to 155.
        int result = id;
        result = 31 * result + (cid != null ? cid.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cid);
    }

    protected SeriesSummaryInfo(Parcel in) {
        this.id = in.readInt();
        this.cid = in.readString();
    }
}
