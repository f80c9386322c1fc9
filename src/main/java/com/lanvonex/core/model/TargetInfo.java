/*
 * Holds custom targeting parameters as a string-to-string map. The Gson Deserializer builds it
 * from a flat JSON object, dropping empty keys and null or empty values. The Parcelable methods
 * write the map as a count followed by key and value pairs, which the Parcel constructor reads
 * back.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TargetInfo implements Parcelable {
    /**
     * Starts empty so the getter never returns null. The Parcel constructor replaces it with a map
     * sized to the incoming count.
     */
    private Map<String, String> customTargetingParameters = new HashMap<>();

    public TargetInfo() {
    }

    /**
     * Copies the entries, so later changes to the passed map do not reach this object. A null
     * argument leaves the map empty.
     */
    private TargetInfo(final Map<String, String> parameters) {
        if (parameters != null) {
            customTargetingParameters.putAll(parameters);
        }
    }

    /**
     * Returns the live map, so callers can change this object's parameters through it.
     */
    public Map<String, String> getCustomTargetingParameters() {
        return customTargetingParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the size, then key and value for each entry. HashMap order varies, but the reader
        // only needs each pair to stay together.
        dest.writeInt(customTargetingParameters.size());
        for (final Map.Entry<String, String> entry : customTargetingParameters.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected TargetInfo(final Parcel in) {
        final int size = in.readInt();
        this.customTargetingParameters = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the key is read before the value,
            // matching write order. For example, a size of 2 reads four strings.
            customTargetingParameters.put(in.readString(), in.readString());
        }
    }

    public static class Deserializer implements JsonDeserializer<TargetInfo> {
        
        
        @Override
        public TargetInfo deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            // Anything that is not an object, including JSON null, gives an empty TargetInfo
            // instead of an error.
            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                return new TargetInfo();
            }
            final JsonObject jsonObject = (JsonObject) json;
            final Map<String, String> customTargeting = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // Keeps an entry only when it has a non-empty key and a non-null, non-empty string
                // value. For example, {"a":"1","b":"","c":null} keeps only a. Values are expected
                // to be primitives, since getAsString is called on each one.
                if (!TextUtils.isEmpty(entry.getKey()) &&
                        !entry.getValue().isJsonNull() &&
                        !TextUtils.isEmpty(entry.getValue().getAsString())) {
                    customTargeting.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            return new TargetInfo(customTargeting);
        }
    }

    public static final Creator<TargetInfo> CREATOR = new Creator<TargetInfo>() {
        @Override
        public TargetInfo createFromParcel(final Parcel in) {
            return new TargetInfo(in);
        }

        @Override
        public TargetInfo[] newArray(final int size) {
            return new TargetInfo[size];
        }
    };

}
