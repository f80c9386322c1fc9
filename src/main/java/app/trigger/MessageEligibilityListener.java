package app.trigger;

/**
 * Checks and tracks the eligibility of triggered messages.
 */
public interface MessageEligibilityListener extends MessageListener {
    /**
     * Reports whether msg is eligible now. onMessageDelayed covers messages that become eligible
     * later.
     */
    boolean isEligible(TriggeredMessage msg);

    /**
     * Called when msg eligibility is delayed.
     *
     * @param msg the delayed message
     * @param timeToEligibility the amount of time until the message is eligible
     */
    void onMessageDelayed(TriggeredMessage msg, long timeToEligibility);
}
