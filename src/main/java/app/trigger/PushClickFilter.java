package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter used to determine if a {@link Event} is a {@link PushClickEvent} based on an
 * optionally specified campaign id.
 */
public final class PushClickFilter implements EventFilterWithJson {
    private String campaignId;

    /**
     * Gets a JSON representation of the {@link PushClickFilter}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * Leaves campaignId null, so toJson writes no data block and this filter takes any push click.
     */
    PushClickFilter() {}

    public PushClickFilter(JSONObject json) {
        JSONObject data = json.optJSONObject("data");

        // We don't require a specific campaign id.
        if (data != null && !data.isNull("campaign_id")) {
            // Compared against the event's decoded campaign id. A missing data block or a JSON
            // null leaves campaignId null.
            campaignId = data.optString("campaign_id", null);
        }
    }

    /**
     * Returns "true" if the given {@link Event} is a {@link PushClickEvent} with a matching
     * campaign id or if no campaign id was requested and "false" otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        if (Event instanceof PushClickEvent) {
            if (com.appboy.support.StringUtils.isNullOrBlank(campaignId)) {
                return true;
            }

            PushClickEvent event = (PushClickEvent) Event;
                if (!com.appboy.support.StringUtils.isNullOrBlank(event.getCampaignId())
                        && event.getCampaignId().equals(campaignId)) {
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
     *   &quot;type&quot;: &quot;push_click&quot;,
     *   &quot;data&quot;: {
     *     &quot;campaign_id&quot;: &quot;foo&quot;
     *   }
     * }
     * </pre>
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "push_click");
            // data is written only for a non-null id, so a filter built without one serializes to
            // the type alone.
            if (campaignId != null) {
                JSONObject data = new JSONObject();
                data.putOpt("campaign_id", campaignId);
                json.putOpt("data", data);
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
