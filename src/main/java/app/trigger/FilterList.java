package app.trigger;

import java.util.List;

import org.json.JSONArray;

/**
 * Represents a list of {@link EventFilter} which is used by logical combinators such as
 * {@link OrFilter} and {@link AndFilter}.
 */
public abstract class FilterList implements EventFilter {
    private static final String TAG = com.appboy.support.AppboyLogger.getAppboyLogTag(FilterList.class);

    protected List<EventFilter> filters;


    /**
     * Gets a {@link JSONArray} representation of the {@link FilterList}.
     *
     * @see {@link #toJsonArray()}
     */
    @Override
    public Object forJsonPut() {
        return toJsonArray();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list change matching and
     * serialization.
     */
    protected FilterList(List<EventFilter> filters) {
        this.filters = filters;
    }

    /**
     * Gets a JSON representation of the {@link FilterList}.
     *
     * <pre>
     * [
     *  { ... }
     * ]
     * </pre>
     */
    public JSONArray toJsonArray() {
        JSONArray json = new JSONArray();
        // A child that throws stops the loop, and the entries added so far are returned.
        try {
            for (EventFilter filter: filters) {
                json.put(filter.forJsonPut());
            }
        } catch (Exception e) {
            com.appboy.support.AppboyLogger.w(TAG, "Caught exception creating Json.", e);
        }
        return json;
    }
}
