/*
 * Enumerates stream formats, each tied to the lowercase string used on the wire. It converts to
 * and from that string for both Parcel and Gson. Any unrecognised string maps to UNKNOWN instead
 * of failing, so an unexpected format from the server still parses.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum StreamType implements Parcelable {
    DASH("dash"),
    DASH_WIDEVINE("dash_widevine"),
    DASH_PLAYREADY("dash_playready"),
    HDS("hds"),
    HLS("hls"),
    SMOOTH("smooth"),
    SMOOTH_PLAYREADY("smooth_playready"),
    UNKNOWN("unknown");

    public final String serialized;

    StreamType(final String serialized) {
        this.serialized = serialized;
    }

    /**
     * Case-sensitive scan of all constants that falls back to UNKNOWN. So "hls" gives HLS, while
     * "HLS", null and any other unmatched string give UNKNOWN.
     */
    public static
    StreamType find(final String serialized) {
        for (final StreamType streamType : StreamType.values()) {
            if (streamType.serialized.equals(serialized)) {
                return streamType;
            }
        }
        return UNKNOWN;
    }

    public static final Creator<StreamType> CREATOR = new Creator<StreamType>() {
        @Override
        public StreamType createFromParcel(final Parcel source) {
            // Repeats the constants' strings by hand, so a newly added constant needs a case here
            // as well or it is read back as UNKNOWN. writeToParcel always writes a non-null
            // string, which this switch requires because a switch on a null string throws.
            switch (source.readString()) {
                case "dash": return StreamType.DASH;
                case "dash_widevine": return StreamType.DASH_WIDEVINE;
                case "dash_playready": return StreamType.DASH_PLAYREADY;
                case "hds": return StreamType.HDS;
                case "hls": return StreamType.HLS;
                case "smooth": return StreamType.SMOOTH;
                case "smooth_playready": return StreamType.SMOOTH_PLAYREADY;
                default: return StreamType.UNKNOWN;
            }
        }

        @Override
        public StreamType[] newArray(final int size) {
            return new StreamType[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(serialized);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Serializer implements JsonSerializer<StreamType> {
        
        
        @Override
        public
        JsonElement serialize(final StreamType src, final Type typeOfSrc, final JsonSerializationContext context) {
            // Writes the bare string rather than an object, e.g. HLS becomes "hls".
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<StreamType> {
        
        
        @Override
        public
        StreamType deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            // Expects a primitive string. Any value that matches no constant becomes UNKNOWN
            // through find.
            return StreamType.find(json.getAsString());
        }
    }
}
