/*
 * Reads one property filter from JSON and tests events against it: matches() takes the named
 * property out of an EventWithProperties and compares it with the stored value by the declared
 * class, and forJsonPut() writes the same three keys back.
 */
package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a property_filters array: matches an {@link EventWithProperties} whose property
 * "name" holds "value", compared as the "class" says (string, number or boolean).
 */
public final class PropertyFilter implements EventFilter {
    private final String name;
    private final Object value;
    private final String valueClass;

    public PropertyFilter(JSONObject json) throws JSONException {
        // A missing name or value makes the constructor throw JSONException; a missing class
        // becomes string.
        name = json.getString("name");
        value = json.get("value");
        valueClass = json.optString("class", "string");
    }

    @Override
    public Object forJsonPut() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("value", value);
            json.put("class", valueClass);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    @Override
    public boolean matches(Event Event) {
        if (!(Event instanceof EventWithProperties)) {
            return false;
        }
        com.appboy.models.outgoing.AppboyProperties properties = ((EventWithProperties) Event).getProperties();
        if (properties == null || !properties.containsProperty(name)) {
            return false;
        }
        Object actual = properties.get(name);
        // Numbers are compared as doubles, so a stored 3 matches an actual 3.0.
        if ("number".equals(valueClass)) {
            return actual instanceof Number && value instanceof Number
                    && ((Number) actual).doubleValue() == ((Number) value).doubleValue();
        }
        if ("boolean".equals(valueClass)) {
            return actual instanceof Boolean && actual.equals(value);
        }
        // Any other class compares text forms, so the number 3 matches the string "3".
        return String.valueOf(value).equals(String.valueOf(actual));
    }
}
