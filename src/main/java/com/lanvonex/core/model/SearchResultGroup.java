/*
 * Wraps the program list of one search result group, read by Gson from the programs key.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of a program search answer; the server groups the found programs and the app reads
 * only their programs.
 */
public class SearchResultGroup implements Serializable {

    @SerializedName("programs")
    public final List<ProgramDetails> programList;

    public SearchResultGroup(List<ProgramDetails> programList) {
        // A null list becomes an empty one, so readers can iterate without a null check.
        this.programList = programList != null ? programList : new ArrayList<ProgramDetails>();
    }
}
