/*
 * Maps quality levels to and from their lowercase wire strings for Gson and for Quality's Parcel
 * code. Lookups of an unknown or null string fall back to UNKNOWN, so find never returns null.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

public enum  QualityLevel implements Serializable {

    HD("hd"),
    SD("sd"),
    UHD("uhd"),
    UNKNOWN("unknown");

    /**
     * Wire string matched by find and written by the Serializer and by Quality's Parcel code.
     */
    public final String serialized;

    QualityLevel(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Scans values() in declaration order, calling equals on each constant's string, which makes
     * null input safe. For example, "4k" and null both return UNKNOWN.
     */
    public static QualityLevel find(String serialized) {
        for (QualityLevel recorderStatus : values()) {
            if (recorderStatus.serialized.equals(serialized)) {
                return recorderStatus;
            }
        }
        return UNKNOWN;
    }

    /**
     * Gson adapter that decodes through find, so unrecognised strings become UNKNOWN. It takes
     * effect only once registered with a Gson instance.
     */
    public static class Deserializer implements JsonDeserializer<QualityLevel> {
        @Override
        public QualityLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return find(json.getAsString());
        }
    }

    /**
     * Writes the constant's wire string, so passing the output through find returns the same
     * constant.
     */
    public static class Serializer implements JsonSerializer<QualityLevel> {
        @Override
        public JsonElement serialize(QualityLevel qualityLevel, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(qualityLevel.serialized);
        }
    }
}
