/*
 * Holds search results grouped under the JSON key "groups", together with a time filter code.
 * getSearchResults flattens the groups into one list of ProgramDetails. The time string and the
 * groups go through a Parcel in that order, after the ZapiResponse fields. The SEARCH_TIME_
 * constants name the codes the time field can hold.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramDetails;
import com.lanvonex.core.model.SearchResultGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends ZapiResponse implements Serializable {

    public static final String SEARCH_TIME_PAST = "l";
    public static final String SEARCH_TIME_FUTURE = "g";
    public static final String SEARCH_TIME_PRESENT = "e";
    public static final String SEARCH_TIME_PAST_AND_PRESENT = "le";
    public static final String SEARCH_TIME_PRESENT_AND_FUTURE = "ge";
    public static final String SEARCH_TIME_PAST_AND_FUTURE = "ne";
    public static final String SEARCH_TIME_NO_TIME = "";

    /**
     * Has no SerializedName and is set only through setTime or the Parcel constructor, so it stays
     * null unless one of them sets it.
     */
    private String time;

    @SerializedName(value = "groups")
    private List<SearchResultGroup> searchResultGroups;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Builds a new list on every call by appending each group's programList in group order; for
     * example, groups of 2 and 3 programs give 5 results. A null or empty group list gives an
     * empty list, never null.
     */
    public List<ProgramDetails> getSearchResults() {
        List<ProgramDetails> searchResults = new ArrayList<>();

        if (searchResultGroups != null && !searchResultGroups.isEmpty()) {
            for (SearchResultGroup searchResultGroup : searchResultGroups) {
                searchResults.addAll(searchResultGroup.programList);
            }
        }

        return searchResults;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.time);
        // writeList tags each group with its type so that readList can rebuild it.
        dest.writeList(this.searchResultGroups);
    }

    protected SearchResponse(Parcel in) {
        super(in);
        this.time = in.readString();
        // readList fills an existing list, so a null groups list written here comes back empty,
        // and getSearchResults still returns an empty list.
        this.searchResultGroups = new ArrayList<>();
        in.readList(this.searchResultGroups, SearchResultGroup.class.getClassLoader());
    }

    public static final Creator<SearchResponse> CREATOR = new Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return new SearchResponse(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };

    public SearchResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
