// Stand-in for the Appboy (Braze) messaging SDK, not the SDK. Properties attached to an event,
// kept as JSON as the SDK does.
package com.appboy.models.outgoing;

import com.appboy.models.IPutIntoJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppboyProperties implements IPutIntoJson<JSONObject> {
    private final JSONObject properties;

    public AppboyProperties() {
        this(new JSONObject());
    }

    public AppboyProperties(JSONObject properties) {
        this.properties = properties;
    }

    public AppboyProperties addProperty(String key, String value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, int value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, double value) {
        return put(key, value);
    }

    public AppboyProperties addProperty(String key, boolean value) {
        return put(key, value);
    }

    /**
     * Stores any key as given; the Braze class skips keys it rejects, such as empty ones.
     */
    private AppboyProperties put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public boolean containsProperty(String key) {
        return properties.has(key);
    }

    public Object get(String key) {
        return properties.opt(key);
    }

    @Override
    public JSONObject forJsonPut() {
        return properties;
    }
}
