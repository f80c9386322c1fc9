/*
 * Maps each content availability state to its JSON string and supplies Gson adapters between the
 * two. Unlike the lookup in AdStyle, an unknown string falls back to UNKNOWN instead of null.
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

public enum Availability implements Serializable {

    AVAILABLE("available"),
    SUBSCRIBABLE("subscribable"),
    NEEDS_WIFI("needs_wifi"),
    NEEDS_INTERNAL_NETWORK("needs_internal_network"),
    PVR_ONLY("pvr_only"),
    UNKNOWN("unknown");

    public final String serialized;

    Availability(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Public lookup used by the deserializer. It compares exact, case-sensitive strings, so
     * Available, any unlisted value and null all return UNKNOWN.
     */
    public static Availability find(String value) {
        Availability[] availabilities = values();

        for (Availability availability : availabilities) {
            if (availability.serialized.equals(value)) {
                return availability;
            }
        }

        return UNKNOWN;
    }

    public static class Serializer implements JsonSerializer<Availability> {

        @Override
        public JsonElement serialize(Availability src, Type typeOfSrc, JsonSerializationContext context) {
            // Emits the lowercase serialized form; for example, NEEDS_WIFI becomes needs_wifi.
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<Availability> {

        @Override
        public Availability deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Never gives null for a string input, since find falls back to UNKNOWN.
            return Availability.find(json.getAsString());
        }
    }
}
