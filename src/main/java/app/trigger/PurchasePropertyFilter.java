package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter used to determine if a {@link Event} is a {@link PurchaseEvent} based on a
 * specified product id and property filter.
 */
public final class PurchasePropertyFilter extends PropertyFilters {
    private static final String TAG = com.appboy.support.AppboyLogger.getAppboyLogTag(PurchasePropertyFilter.class);
    private String productId;

    /**
     * Gets a JSON representation of the {@link PurchasePropertyFilter}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * super(json) parses property_filters first. Both property_filters and product_id are
     * required, and a missing one throws JSONException.
     */
    public PurchasePropertyFilter(JSONObject json) throws JSONException {
        super(json);
        JSONObject data = json.getJSONObject("data");
        productId = data.getString("product_id");
    }

    /**
     * Returns "true" if the given {@link Event} is a {@link PurchaseEvent} with a matching
     * product id and matching property filter. Unlike other property filters, a product id is
     * required.
     */
    @Override
    public boolean matches(Event Event) {
        if (Event instanceof PurchaseEvent) {
            if (com.appboy.support.StringUtils.isNullOrBlank(productId)) {
                return false;
            }

            PurchaseEvent event = (PurchaseEvent) Event;
                if (!com.appboy.support.StringUtils.isNullOrBlank(event.getProductId())
                        && event.getProductId().equals(productId)) {
                    // Property filters run only after the product id has matched, and they are
                    // given the whole event.
                    return super.matches(Event);
                }
            }
        return false;
    }

    /**
     * Gets a JSON representation of the filter.
     *
     * <pre>
     * {
     *   &quot;type&quot;: &quot;purchase_property&quot;,
     *   &quot;data&quot;: {
     *     &quot;product_id&quot;: &quot;foo&quot;,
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
    @Override
    public JSONObject toJson() {
        // Starts from the parent's data block so that property_filters sits beside product_id. If
        // put fails, the partly filled json is still returned, never null.
        JSONObject json = super.toJson();
        try {
            json.put("type", "purchase_property");
            JSONObject data = json.getJSONObject("data");
            data.put("product_id", productId);
            json.put("data", data);
        } catch (JSONException e) {
            com.appboy.support.AppboyLogger.w(TAG, "Caught exception creating Json.", e);
        }
        return json;
    }
}
