/*
 * Describes one credit entry, linking a person id and display name to a role name, as decoded from
 * JSON by Gson; TvodFilm groups lists of these in its credits map. It also round-trips through a
 * Parcel.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TvodCredit implements Parcelable {
    @SerializedName("id")
    public final long id;
    @SerializedName("person_id")
    public final long personId;
    @SerializedName("role_name")
    public final String roleName;
    @SerializedName("name")
    public final String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two longs come first, then roleName and name; the Parcel constructor must read in
        // exactly this order because Parcel values carry no field names.
        dest.writeLong(this.id);
        dest.writeLong(this.personId);
        dest.writeString(this.roleName);
        dest.writeString(this.name);
    }

    protected TvodCredit(Parcel in) {
        this.id = in.readLong();
        this.personId = in.readLong();
        this.roleName = in.readString();
        this.name = in.readString();
    }

    public static final Creator<TvodCredit> CREATOR = new Creator<TvodCredit>() {
        @Override
        public TvodCredit createFromParcel(Parcel source) {
            return new TvodCredit(source);
        }

        @Override
        public TvodCredit[] newArray(int size) {
            return new TvodCredit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
