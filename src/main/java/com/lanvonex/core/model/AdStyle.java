/*
 * Maps each ad style to the string used for it in JSON, and supplies a Gson serializer and
 * deserializer that convert between the constant and that string.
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

public enum AdStyle {

    MOBILE_BANNER("mobile-banner"),
    INTERSTITIAL("prestitial"),
    BRANDING_DAY("branding_day"),
    TV_SIDE_AD("tvsa"),
    MB("mb"),
    MOBILE_MEDRECT("mobile-medrect"),
    MOBILE_BILLBOARD("mobile-billboard");

    public final String serialized;

    AdStyle(String serialized) {
        this.serialized = serialized;
    }

    /**
     * Does a linear, case-sensitive match on the serialized string. An unknown or null value
     * returns null rather than throwing.
     */
    private static AdStyle find(String value) {
        AdStyle[] styles = values();

        for (AdStyle style : styles) {
            if (style.serialized.equals(value)) {
                return style;
            }
        }

        return null;
    }

    public static class Serializer implements JsonSerializer<AdStyle> {

        @Override
        public JsonElement serialize(AdStyle src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the serialized string rather than the constant name, so INTERSTITIAL becomes
            // prestitial.
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<AdStyle> {

        @Override
        public AdStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // An unrecognised string such as banner gives a null AdStyle field rather than a parse
            // error.
            return AdStyle.find(json.getAsString());
        }
    }
}
