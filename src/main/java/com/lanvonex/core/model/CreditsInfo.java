/*
 * Wraps credits as a map from a role key to a list of names, converting to and from a JSON object
 * through the Gson returned by GsonProvider. The constructor copies the given entries into the
 * instance's own HashMap, and isEmpty looks for any non-empty list. The Serializer and
 * Deserializer pass the map through a Map<String, List<String>> type token so Gson keeps the
 * generic types.
 */
package com.lanvonex.core.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.service.GsonProvider;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditsInfo implements Serializable {

    private final Map<String, List<String>> credits = new HashMap<>();

    /**
     * Copies entries one by one, so later puts or removes on the argument map do not affect this
     * instance, though the list objects themselves are shared.
     */
    public CreditsInfo(Map<String, List<String>> map) {
        for(String key : map.keySet()) {
            credits.put(key, map.get(key));
        }

    }

    public Map<String, List<String>> getMap() {
        return credits;
    }

    /**
     * Counts as empty unless some key has a non-null, non-empty list: {"cast": []} is empty, while
     * {"cast": ["A"]} is not.
     */
    public boolean isEmpty() {
        if(credits == null || credits.isEmpty())
            return true;

        for(String key : credits.keySet()){
            if(credits.get(key) != null && !credits.get(key).isEmpty())
                return false;
        }
        return true;
    }

    public static class Deserializer implements JsonDeserializer<CreditsInfo> {
        @Override
        public CreditsInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // A JSON null yields null rather than an empty CreditsInfo.
            if (json == null || json.isJsonNull() || json.getAsJsonObject() == null || json.getAsJsonObject().isJsonNull()) {
                return null;
            }

            Gson gson = GsonProvider.getGson();
            Type listType = new TypeToken<Map<String, List<String>>>() {}.getType();

            Map<String, List<String>> map = gson.fromJson(json, listType);

            CreditsInfo creditsInfo = new CreditsInfo(map);

            return creditsInfo;
        }
    }

    public static class Serializer implements JsonSerializer<CreditsInfo> {
        @Override
        public JsonElement serialize(CreditsInfo creditsInfo, Type typeOfSrc, JsonSerializationContext context) {
            Gson gson = GsonProvider.getGson();
            Type contributorsType = new TypeToken<Map<String, List<String>>>() {}.getType();

            return new JsonParser().parse( gson.toJson(creditsInfo.getMap(), contributorsType)).getAsJsonObject();
        }
    }
}
