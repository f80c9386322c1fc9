package app.trigger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter used to determine if a {@link Event} matches a set of property filters.
 */
public abstract class PropertyFilters implements EventFilterWithJson {
    private static final String TAG = com.appboy.support.AppboyLogger.getAppboyLogTag(PropertyFilters.class);

    AndFilter filters;

    /**
     * Gets a JSON representation of the {@link PropertyFilters}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * property_filters is an array of arrays. Outer entries are ANDed, and each inner array is
     * ORed. For [[a, b], [c]] an event matches when (a or b) and c.
     */
    public PropertyFilters(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONObject("data");
        JSONArray allFilters = data.getJSONArray("property_filters");
        List<EventFilter> allOrFilters = new ArrayList<>();
        for (int i = 0; i < allFilters.length(); i++) {
            JSONArray orFilter = allFilters.getJSONArray(i);
            List<EventFilter> orFilters = new ArrayList<>();
            for (int j = 0; j < orFilter.length(); j++) {
                JSONObject filter = orFilter.getJSONObject(j);
                orFilters.add(new PropertyFilter(filter));
            }

            allOrFilters.add(new OrFilter(orFilters));
        }
        // An empty outer array, or any empty inner array, means no event matches, since AndFilter
        // and OrFilter both return false when empty.
        filters = new AndFilter(allOrFilters);
    }

    /**
     * Returns "true" if the given {@link Event} matches all property filters
     * and "false" otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        return filters.matches(Event);
    }

    /**
     * Gets a JSON representation of the filter.
     *
     * <pre>
     * {
     *   &quot;data&quot;: {
     *     &quot;property_filters&quot;: [
     *       [
     *         {
     *          &quot;name&quot;: &quot;bar&quot;,
     *          &quot;value&quot;: &quot;baz&quot;,
     *          &quot;class&quot;: &quot;string&quot;
     *         }
     *       ]
     *     ]
     *   }
     * }
     * </pre>
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // Serializes back into the same nested shape, one inner array per OrFilter.
            data.put("property_filters", filters.toJsonArray());
            json.put("data", data);
        } catch (JSONException e) {
            com.appboy.support.AppboyLogger.w(TAG, "Caught exception creating Json.", e);
        }
        return json;
    }
}
