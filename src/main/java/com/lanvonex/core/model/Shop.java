/*
 * Maps each store to a lowercase string id and converts between the enum and that id. It does this
 * directly through find and also as Gson JSON of the form {"id": ...} through the nested
 * Serializer and Deserializer. Output from serialize, read back by deserialize, gives the same
 * constant. The Deserializer passes the id to find, so an unknown id becomes null rather than an
 * error.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

public enum Shop implements Serializable {
    AMAZON	("amazon"),
    ANDROID ("android"),
    GIFTCARD("giftcard");

    public final String shopId;

    Shop(final String s) {
        shopId = s;
    }

    @SuppressWarnings("MethodNamesDifferingOnlyByCase")
    public static Shop find(final String s) {
        final Shop[] values = values();
        for (final Shop shop : values) {
            if (shop.shopId.equals(s)) {
                return shop;
            }
        }
        return null;
    }

    private static final String KEY_ID = "id";

    public static class Serializer implements JsonSerializer<Shop> {
        
        
        @Override
        public JsonElement serialize(final Shop src, final Type typeOfSrc, final JsonSerializationContext context) {
            final JsonObject json = new JsonObject();
            json.addProperty(KEY_ID, src.shopId);
            return json;
        }
    }

    public static class Deserializer implements JsonDeserializer<Shop> {
        
        
        @Override
        public Shop deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            // Checks each step, so missing input, JSON null, or an absent or null id all yield
            // null. The element is expected to be either JSON null or an object.
            if (json == null || json.isJsonNull() || json.getAsJsonObject() == null || json.getAsJsonObject().isJsonNull() ||
                    json.getAsJsonObject().getAsJsonPrimitive(KEY_ID) == null || json.getAsJsonObject().getAsJsonPrimitive(KEY_ID).isJsonNull()) {
                return null;
            }
            return Shop.find(json.getAsJsonObject().getAsJsonPrimitive(KEY_ID).getAsString());
        }
    }
}
