package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReEligibilityImpl implements ReEligibility {
    private final int reEligibility;

    /**
     * Gets a JSON representation of the {@link ReEligibilityImpl}.
     */
    @Override
    public JSONObject forJsonPut() {
        return toJson();
    }

    public ReEligibilityImpl(JSONObject json) {
        // -1 (also the default when the key is absent) means unlimited, 0 means once, and a
        // positive value is a count. Other negatives satisfy none of the three getters.
        reEligibility = json.optInt("re_eligibility", -1);
    }

    /**
     * Returns true if the message should only be shown once, false otherwise
     */
    @Override
    public boolean isEligibleOnce() {
        return reEligibility == 0;
    }

    /**
     * Returns true if the message can be shown an unlimited number of times, false otherwise
     */
    @Override
    public boolean isUnlimited() {
        return reEligibility == -1;
    }

    /**
     * Returns the number of times that the message can be reshown, if greater than zero.
     * Otherwise returns null.
     */
    @Override
    public Integer getReEligibilityCount() {
        if (reEligibility > 0) {
            return reEligibility;
        }
        return null;
    }

    /*
      Returns JSON representation of a {@link ReEligibilityImpl}
   */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // Writes the stored value back, so -1 is emitted when the key was absent.
            json.put("re_eligibility", reEligibility);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
