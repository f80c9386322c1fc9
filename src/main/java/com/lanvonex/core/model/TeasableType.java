/*
 * Maps each teaser kind to the string used for it in JSON and to a number. The nested Serializer
 * and Deserializer let Gson read and write fields of this type as that string. Reading goes
 * through find, which turns any unknown string into NULL instead of failing.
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

public enum TeasableType {
    /**
     * Declaration order matters: Teaser parcels these by ordinal, which in this order equals
     * typeNo.
     */
    NULL("null", 0),
    AVOD_SERIES("Avod::Series", 1),
    AVOD_VIDEO("Avod::Video", 2),
    EDITORIAL_PAGE("Editorial::Page", 3),
    EDITORIAL_TEASER_COLLECTION("Editorial::TeaserCollection", 4),
    TV_BROADCAST("Tv::Broadcast", 5),
    TV_SERIES("Tv::Series", 6),
    TVOD_FILM("Tvod::Film", 7),
    AD_SPONSORED_TILE("Ad::SponsoredTile", 8),
    PROVIDER_TILE("Editorial::Provider", 9);

    public final String serialized;
    public final int typeNo;

    TeasableType(String serialized, int typeNo) {
        this.serialized = serialized;
        this.typeNo = typeNo;
    }

    /**
     * Linear scan over all constants comparing the wire string; a null or unrecognized value such
     * as "Foo::Bar" falls through to NULL.
     */
    public static TeasableType find(String serialized) {
        for (TeasableType type : values()) {
            if (type.serialized.equals(serialized)) {
                return type;
            }
        }
        return NULL;
    }

    public static class Serializer implements JsonSerializer<TeasableType> {

        @Override
        public JsonElement serialize(TeasableType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.serialized);
        }
    }

    public static class Deserializer implements JsonDeserializer<TeasableType> {

        @Override
        public TeasableType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return TeasableType.find(json.getAsString());
        }
    }
}
