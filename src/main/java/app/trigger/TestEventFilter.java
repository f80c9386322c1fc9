package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter used to determine if a {@link Event} is a {@link TestEvent}.
 */
public final class TestEventFilter implements EventFilterWithJson {
    /**
     * Gets a JSON representation of the {@link TestEventFilter}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * Returns "true" if the given {@link Event} is a {@link TestEvent} and "false"
     * otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        // Matches by class only, so subclasses of TestEvent match too.
        return Event instanceof TestEvent;
    }

    /**
     * Gets a JSON representation of the filter.
     *
     * <pre>
     * {
     *   &quot;type&quot;: &quot;test&quot;
     * }
     * </pre>
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // No data block is read or written, because the type alone identifies this filter.
            json.put("type", "test");
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
