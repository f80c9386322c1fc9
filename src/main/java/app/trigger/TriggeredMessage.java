package app.trigger;

/**
 * A message that is shown when one of its trigger filters matches an {@link Event}.
 */
public interface TriggeredMessage {
    /**
     * The configuration (time window, priority, delay, re-eligibility) of the message.
     */
    TriggerConfig getTriggerConfig();
}
