package app.trigger;

import org.json.JSONException;
import org.json.JSONObject;

public class TriggerConfigImpl implements TriggerConfig {
    private final long startTime;
    private final long endTime;
    private final int priority;
    private final int minSecondsSinceLastTrigger;
    private final int delay;
    private final int timeout;
    private final ReEligibility reEligibility;

    /**
     * Gets a JSON representation of the {@link TriggerConfigImpl}.
     */
    @Override
    public JSONObject forJsonPut() {
        return toJson();
    }

    /**
     * Reads one flat object, and re_eligibility comes from that same object. Missing keys default
     * to -1 for start, end, timeout and min seconds, and to 0 for priority and delay.
     */
    public TriggerConfigImpl(JSONObject json) {
        startTime = json.optLong("start_time", -1);
        endTime = json.optLong("end_time", -1);
        priority = json.optInt("priority", 0);
        minSecondsSinceLastTrigger = json.optInt("min_seconds_since_last_trigger", -1);
        delay = json.optInt("delay", 0);
        timeout = json.optInt("timeout", -1);
        reEligibility = new ReEligibilityImpl(json);
    }

    /**
     * Gets the start time of the campaign
     */
    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * Gets the end time of the campaign
     */
    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * Gets the priority for the campaign to be shown
     */
    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the delay before showing the campaign
     */
    @Override
    public int getDelay() {
        return delay;
    }

    /**
     * Gets the timeout for the campaign
     */
    @Override
    public int getTimeout() {
        return timeout;
    }

    /**
     * Gets the re-eligibility properties of the campaign
     */
    @Override
    public ReEligibility getReEligibility() {
        return reEligibility;
    }

    @Override
    public int getMinSecondsSinceLastTrigger() {
        return minSecondsSinceLastTrigger;
    }

    /*
      Returns JSON representation of a {@link TriggerConfigImpl}
   */
    public JSONObject toJson() {
        try {
            // Starts from the re_eligibility object so the output is flat like the input. Defaults
            // are written back as values, not left out.
            JSONObject json = reEligibility.forJsonPut();
            json.put("start_time", startTime);
            json.put("end_time", endTime);
            json.put("priority", priority);
            json.put("min_seconds_since_last_trigger", minSecondsSinceLastTrigger);
            json.put("timeout", timeout);
            json.put("delay", delay);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
