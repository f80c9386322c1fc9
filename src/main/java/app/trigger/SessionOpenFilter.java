package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter used to determine if a {@link Event} is a {@link SessionOpenEvent}.
 */
public final class SessionOpenFilter implements EventFilterWithJson {
    /**
     * Gets a JSON representation of the {@link SessionOpenFilter}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * Returns "true" if the given {@link Event} is a {@link SessionOpenEvent} and "false"
     * otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        // Matches by class only, so subclasses of SessionOpenEvent match too. No data block is
        // read or written.
        return Event instanceof SessionOpenEvent;
    }

    /**
     * Gets a JSON representation of the filter.
     *
     * <pre>
     * {
     *   &quot;type&quot;: &quot;open&quot;
     * }
     * </pre>
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "open");
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
