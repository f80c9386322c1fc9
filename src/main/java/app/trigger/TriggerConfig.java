package app.trigger;

import org.json.JSONObject;

/*
  TriggerConfig is the base variation that can exist on any trigger (start and end time, re-eligibility, etc.)
 */
public interface TriggerConfig extends com.appboy.models.IPutIntoJson<JSONObject> {
    /*
        Start time for the trigger variation
     */
    long getStartTime();

    /*
        End time for the variation
     */
    long getEndTime();

    /*
        Determines the priority for showing a message when multiple messages are simultaneously
        eligible to be shown
     */
    int getPriority();

    /*
        Delay between receiving a trigger event and passing that display event
        to the message display system
     */
    int getDelay();

    /*
        Timeout of the trigger
     */
    int getTimeout();

    /*
        Returns the re-eligibility settings of the trigger
     */
    ReEligibility getReEligibility();

    /*
      The minimum number of seconds since the last trigger
     */
    int getMinSecondsSinceLastTrigger();
}
