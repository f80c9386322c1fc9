package app.trigger;

/**
 * Resolves an id for a triggered message.
 */
public interface MessageIdResolver extends MessageListener {
    /**
     * @return The Id to assign to this message.
     */
    String getMessageId(TriggeredMessage msg);
}
