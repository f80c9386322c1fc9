package app.trigger;

import org.json.JSONObject;

/*
  ReEligibility specifies how often messages are eligible for re-display
 */
public interface ReEligibility extends com.appboy.models.IPutIntoJson<JSONObject> {
    /*
        Returns true if the message is only eligible once, false otherwise
     */
    boolean isEligibleOnce();

    /*
        Returns true if the message is unlimited, false otherwise
     */
    boolean isUnlimited();

    /*
        Returns the number of times the message can be triggered if the eligibility is set,
        otherwise returns null
     */
    Integer getReEligibilityCount();
}
