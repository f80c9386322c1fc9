package app.trigger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter which is used to determine if an {@link InAppMessageClickEvent} matches a given
 * campaign id and optional list of button ids.
 */
public final class InAppMessageClickFilter implements EventFilterWithJson {
    private Set<String> buttonIds = new HashSet<>();
    private String triggerId;

    /**
     * Gets a JSON representation of the {@link InAppMessageClickFilter}.
     *
     * @see {@link #toJson()}
     */
    @Override
    public Object forJsonPut() {
        return toJson();
    }

    /**
     * Throws JSONException when data or its id is missing. The buttons array is optional, and
     * duplicate button ids collapse in the set.
     */
    public InAppMessageClickFilter(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONObject("data");
        triggerId = data.getString("id");
        JSONArray buttons = data.optJSONArray("buttons");
        if (buttons != null) {
            for (int i = 0; i < buttons.length(); i++) {
                buttonIds.add(buttons.getString(i));
            }
        }
    }

    /**
     * Returns "true" if the given {@link InAppMessageClickEvent} matches the campaign id and,
     * when button ids are given, one of the included button ids, and "false" otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        if (Event instanceof InAppMessageClickEvent) {
            InAppMessageClickEvent event = (InAppMessageClickEvent) Event;
            // The event's campaign id is decoded when the event is built, so triggerId is compared
            // with the decoded form.
            if (!com.appboy.support.StringUtils.isNullOrBlank(event.getCampaignId())
                    && event.getCampaignId().equals(triggerId)) {
                // When button ids are given, only a click on one of those buttons matches. An
                // in-app click without a button never matches.
                if (buttonIds.size() > 0) {
                    return !com.appboy.support.StringUtils.isNullOrBlank(event.getButtonId())
                            && buttonIds.contains(event.getButtonId());
                } else {
                    // If we don't have any button ids, we must make sure we don't have a button click
                    return com.appboy.support.StringUtils.isNullOrBlank(event.getButtonId());
                }
            }
        }
        return false;
    }

    /**
     * Gets a JSON representation of the filter.
     *
     * <pre>
     * {
     *   &quot;type&quot;: &quot;iam_click&quot;,
     *   &quot;data&quot;: {
     *     &quot;id&quot;: twiho23g23,
     *     &quot;buttons&quot;: [ // Optional
     *      &quot;foo&quot;,
     *      &quot;bar&quot;
     *     ]
     *   }
     * }
     * </pre>
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "iam_click");
            JSONObject data = new JSONObject();
            data.put("id", triggerId);
            // buttons is left out when there are none, as the constructor expects. Its order
            // follows set iteration, not input order.
            if (buttonIds.size() > 0) {
                JSONArray buttons = new JSONArray();
                for (String buttonId : buttonIds) {
                    buttons.put(buttonId);
                }
                data.put("buttons", buttons);
            }
            json.put("data", data);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
