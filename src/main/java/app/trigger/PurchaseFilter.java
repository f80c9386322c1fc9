package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter used to determine if a {@link Event} is a {@link PurchaseEvent} based on an
 * optionally specified product id.
 */
public final class PurchaseFilter implements EventFilterWithJson {
    String productId;

    /**
     * Gets a JSON representation of the {@link PurchaseFilter}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * Leaves productId null, so toJson writes no data block and this filter takes any purchase.
     */
    PurchaseFilter() {}

    public PurchaseFilter(JSONObject json) {
        JSONObject data = json.optJSONObject("data");

        // We don't require a specific product id.
        if (data != null && !data.isNull("product_id")) {
            // The isNull check skips a JSON null. A missing data block also leaves productId null.
            productId = data.optString("product_id", null);
        }
    }

    /**
     * Returns "true" if the given {@link Event} is a {@link PurchaseEvent} with a matching
     * product id or if no product id was requested and "false" otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        if (Event instanceof PurchaseEvent) {
            if (com.appboy.support.StringUtils.isNullOrBlank(productId)) {
                return true;
            }

            PurchaseEvent event = (PurchaseEvent) Event;
                if (!com.appboy.support.StringUtils.isNullOrBlank(event.getProductId())
                        && event.getProductId().equals(productId)) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Gets a JSON representation of the filter.
     *
     * <pre>
     * {
     *   &quot;type&quot;: &quot;purchase&quot;,
     *   &quot;data&quot;: {
     *     &quot;product_id&quot;: &quot;foo&quot;
     *   }
     * }
     * </pre>
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "purchase");
            // data is written only for a non-null id, so a filter built without one serializes to
            // the type alone and parses back the same way.
            if (productId != null) {
                JSONObject data = new JSONObject();
                data.putOpt("product_id", productId);
                json.putOpt("data", data);
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
