/*
 * Carries session details and a list of URL strings, parsed from the JSON keys "session" and
 * "urls", and moves both through a Parcel after the ZapiResponse fields. Both fields are final and
 * are set only by a constructor, either from given values or from a Parcel.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.SessionInfo;

import java.util.List;

@SuppressWarnings("unused")
public class SessionResponse extends ZapiResponse {

    @SerializedName("session")
    private final SessionInfo sessionInfo;

    @SerializedName("urls")
    private final List<String> urlList;

    public SessionResponse(SessionInfo sessionInfo, List<String> urlList) {
        this.sessionInfo = sessionInfo;
        this.urlList = urlList;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The session is written as a nested Parcelable with its class name, so null is allowed;
        // the URLs follow as a plain string list.
        dest.writeParcelable(this.sessionInfo, flags);
        dest.writeStringList(this.urlList);
    }

    protected SessionResponse(Parcel in) {
        super(in);
        // Reads in write order: first the session with its class loader, then the strings; a null
        // list comes back as null.
        this.sessionInfo = in.readParcelable(SessionInfo.class.getClassLoader());
        this.urlList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SessionResponse> CREATOR = new Parcelable.Creator<SessionResponse>() {
        @Override
        public SessionResponse createFromParcel(Parcel source) {
            return new SessionResponse(source);
        }

        @Override
        public SessionResponse[] newArray(int size) {
            return new SessionResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
