/*
 * Defines the two stream bitrates, each pairing the string used in JSON with a string resource for
 * its menu label. It also holds Gson adapters that map between an enum value and that string.
 */
package com.lanvonex.core.model;

import com.bbv.player.R;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Represents a bitrate to stream
 */
public enum Bitrate {
    LOW("low", R.string.menu_item_low), HIGH("high", R.string.menu_item_high);

    public final String serialized;
    public final int resIdLabel;

    Bitrate(String serialized, int resIdLabel) {
        this.serialized = serialized;
        this.resIdLabel = resIdLabel;
    }

    /**
     * Linear, case-sensitive match on the serialized form: "low" gives LOW, while "Low", "medium"
     * or null give null.
     */
    public static Bitrate find(String serialized) {
        for (Bitrate value : values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return null;
    }

    public static class Serializer implements JsonSerializer<Bitrate> {
        @Override
        public JsonElement serialize(Bitrate src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the serialized string, so HIGH becomes the JSON string "high".
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<Bitrate> {
        @Override
        public Bitrate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unknown strings therefore deserialize to null rather than failing.
            return Bitrate.find(json.getAsString());
        }
    }
}
