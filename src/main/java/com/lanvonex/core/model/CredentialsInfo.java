/*
 * Carries a login name and an account token, which Gson reads from the login and account_token
 * keys and components pass along as a Parcelable. Both fields are final and set once by a
 * constructor. The Parcel constructor reads them back in the order writeToParcel writes them:
 * login, then token.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CredentialsInfo implements Parcelable {
    @SerializedName("login")
    private final String login;
    @SerializedName("account_token")
    private final String accountToken;

    public CredentialsInfo(String login, String accountToken) {
        this.login = login;
        this.accountToken = accountToken;
    }

    public String getLogin() { return login; }


    public String getAccountToken() { return accountToken; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.login);
        dest.writeString(this.accountToken);
    }

    /**
     * Must stay in step with writeToParcel, since a Parcel holds the two strings by position only.
     */
    protected CredentialsInfo(Parcel in) {
        this.login = in.readString();
        this.accountToken = in.readString();
    }

    public static final Parcelable.Creator<CredentialsInfo> CREATOR = new Parcelable.Creator<CredentialsInfo>() {
        @Override
        public CredentialsInfo createFromParcel(Parcel source) {
            return new CredentialsInfo(source);
        }

        @Override
        public CredentialsInfo[] newArray(int size) {
            return new CredentialsInfo[size];
        }
    };
}
