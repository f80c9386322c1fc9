package app.trigger;

/**
 * Receives trigger events.
 */
public interface EventListener extends MessageListener{
    /**
     * Callback on event.
     */
    void onEvent(Event event);
}
