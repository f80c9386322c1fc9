/*
 * Describes how to play one stream as returned by the server: watch URLs, ad and padding data,
 * stop, cast and teletext URLs, and whether forward seeking is allowed. Gson fills it through the
 * field names in the annotations. It is passed between Android components as a Parcelable whose
 * write and read sides must list fields in the same order. Equality and hashing look only at the
 * watch URL list, so two instances with different ads or cast URLs still compare equal.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamInfo implements Parcelable {

    @SerializedName("ad")
    private AdInfo adInfo;

    @SerializedName("padding")
    private PaddingInfo paddingInfo;

    @SerializedName("stop_url")
    private String stopUrl;

    /**
     * Defaults to true through the field initializer, which runs because a no-arg constructor
     * exists. A response without forward_seeking therefore allows seeking.
     */
    @SerializedName("forward_seeking")
    private boolean isForwardSeekingAllowed = true;

    @SerializedName("cast_url")
    private String castUrl;

    @SerializedName("cast_license_url")
    private String castLicenseUrl;

    @SerializedName("teletext_url")
    private String teletextUrl;

    @SerializedName("watch_urls")
    private List<WatchUrl> watchUrlList;

    @Deprecated
    @SerializedName("url")
    private String url;

    public StreamInfo() {
    }

    /**
     * @deprecated Please use from watch url from the list of sources
     */
    @Deprecated
    public String getUrl() {
        return url;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Never returns null. When no padding is set, each call builds a fresh PaddingInfo(0, 0) that
     * is not stored back into the field, so use setPaddingInfo to keep a value.
     */
    public PaddingInfo getPaddingInfo() {
        if (paddingInfo == null) {
            return new PaddingInfo(0, 0);
        } else {
            return paddingInfo;
        }
    }

    public void setPaddingInfo(final PaddingInfo paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    public String getStopUrl() {
        return stopUrl;
    }

    /**
     * @return The list of stream watch urls.
     */
    public List<WatchUrl> getWatchUrlList() {
        return watchUrlList;
    }

    public String getCastUrl() {
        return castUrl;
    }

    public void setCastUrl(final String castUrl) {
        this.castUrl = castUrl;
    }

    public String getCastLicenseUrl() {
        return castLicenseUrl;
    }

    public String getTeletextUrl() {
        return teletextUrl;
    }

    /**
     * @deprecated Please use set watch url from the list of sources
     */
    @Deprecated
    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatchUrlList(final List<WatchUrl> watchUrlList) {
        this.watchUrlList = watchUrlList;
    }

    public boolean isForwardSeekingAllowed() {
        return isForwardSeekingAllowed;
    }

    public void setForwardSeekingAllowed(final boolean forwardSeekingAllowed) {
        isForwardSeekingAllowed = forwardSeekingAllowed;
    }

    /**
     * Compares only watchUrlList, handling null on either side, and requires the exact same class.
     * A subclass instance therefore never equals a plain StreamInfo.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final StreamInfo that = (StreamInfo) o;

        if (watchUrlList != null ? !watchUrlList.equals(that.watchUrlList) : that.watchUrlList != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes only watchUrlList, using 0 for null, so equal objects
        // share a hash.
        int result = watchUrlList != null ? watchUrlList.hashCode() : 0;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes url first and teletextUrl last. The Parcel constructor reads in the same order,
        // with the boolean stored as one byte (1 for true, 0 for false).
        dest.writeString(url);
        dest.writeParcelable(adInfo, flags);
        dest.writeParcelable(paddingInfo, flags);
        dest.writeString(stopUrl);
        dest.writeTypedList(watchUrlList);
        dest.writeByte(isForwardSeekingAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(castUrl);
        dest.writeString(castLicenseUrl);
        dest.writeString(teletextUrl);
    }

    protected StreamInfo(final Parcel in) {

        url = in.readString();
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        paddingInfo = in.readParcelable(PaddingInfo.class.getClassLoader());
        stopUrl = in.readString();
        // Rebuilt with WatchUrl.CREATOR to match writeTypedList; a list written as null comes back
        // null.
        watchUrlList = in.createTypedArrayList(WatchUrl.CREATOR);
        isForwardSeekingAllowed = in.readByte() != 0;
        castUrl = in.readString();
        castLicenseUrl = in.readString();
        teletextUrl = in.readString();
    }

    public static final Creator<StreamInfo> CREATOR = new Creator<StreamInfo>() {
        @Override
        public StreamInfo createFromParcel(final Parcel in) {
            return new StreamInfo(in);
        }

        @Override
        public StreamInfo[] newArray(final int size) {
            return new StreamInfo[size];
        }
    };

    @Override
    public String toString() {
        return "StreamInfo{" +
                ", url='" + url + '\'' +
                ", adInfo=" + adInfo +
                ", paddingInfo=" + paddingInfo +
                ", stopUrl='" + stopUrl + '\'' +
                ", watchUrlList=" + watchUrlList +
                ", isForwardSeekingAllowed=" + isForwardSeekingAllowed +
                ", castUrl=" + castUrl +
                ", castLicenseUrl=" + castLicenseUrl +
                ", teletextUrl=" + teletextUrl +
                '}';
    }
}
