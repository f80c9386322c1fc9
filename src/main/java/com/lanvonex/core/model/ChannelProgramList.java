package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents the json list of programs of a channel
 */
public class ChannelProgramList implements Serializable {

    /**
     * The no-arg constructor lets GSON fill the fields. Either field can stay null if the JSON
     * lacks it.
     */
    @SerializedName("cid")
    private String cid;

    @SerializedName("programs")
    private List<ProgramInfo> programInfoList;

    //just a dummy constructor for the GSON parsing
    public ChannelProgramList(){}

    public ChannelProgramList(String cid, List <ProgramInfo> programInfoList){
        this.cid = cid;
        this.programInfoList = programInfoList;
    }

    public String getCid() {
        return cid;
    }

    public List<ProgramInfo> getProgramInfoList(){
        return  programInfoList;
    }

    /**
     * This is the only mutable field, so cid can be set after parsing.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }
}
