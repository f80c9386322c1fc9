/*
 * Defines the two gender choices for registration, each with the lowercase string used in JSON and
 * a string resource for its label. It also holds Gson adapters that convert between the enum and
 * that string.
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

public enum Gender {
    FEMALE("female", R.string.register_gender_female), MALE("male", R.string.register_gender_male);

    public final String serialized;
    public final int resIdLabel;

    Gender(String serialized, int resIdLabel) {
        this.serialized = serialized;
        this.resIdLabel = resIdLabel;
    }

    /**
     * Exact, case-sensitive match on the serialized value: "female" gives FEMALE, while "Female",
     * an unknown string or null give null.
     */
    public static Gender find(String serialized) {
        for (Gender value : values()) {
            if (value.serialized.equals(serialized)) {
                return value;
            }
        }
        return null;
    }

    public static class Serializer implements JsonSerializer<Gender> {
        @Override
        public JsonElement serialize(Gender src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<Gender> {
        @Override
        public Gender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An unrecognized JSON string thus becomes a null Gender rather than an exception.
            return Gender.find(json.getAsString());
        }
    }
}
