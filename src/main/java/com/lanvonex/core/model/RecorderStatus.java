/*
 * Maps recorder states to and from lowercase wire strings for Gson. Unlike QualityLevel it has no
 * fallback constant: find returns null for an unknown or null string, so decoded values must be
 * null-checked.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum RecorderStatus {
    OFFLINE("offline"),
    STALE("stale"),
    FULL("full"),
    OVERSCHEDULED("overscheduled"),
    READY("ready");

    /**
     * Wire string matched by find and written by the Serializer.
     */
    public final String serialized;

    RecorderStatus(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Scans values() in declaration order with a case-sensitive match. For example, "full" gives
     * FULL, while "FULL" and null give null.
     */
    public static RecorderStatus find(String serialized) {
        for (RecorderStatus recorderStatus : RecorderStatus.values()) {
            if (recorderStatus.serialized.equals(serialized)) {
                return recorderStatus;
            }
        }
        return null;
    }

    /**
     * Passes find's null result straight through, so an unrecognised status becomes a null field
     * after Gson decoding.
     */
    public static class Deserializer implements JsonDeserializer<RecorderStatus> {
        @Override
        public RecorderStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return find(json.getAsString());
        }
    }

    /**
     * Writes the constant's wire string, making find the inverse of serialization for every
     * constant.
     */
    public static class Serializer implements JsonSerializer<RecorderStatus> {
        @Override
        public JsonElement serialize(RecorderStatus qualityLevel, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(qualityLevel.serialized);
        }
    }
}
