package app.trigger;

/**
 * A representation of a {@link Event} that has some properties attached to it.
 */
public interface EventWithProperties extends Event {
    /**
     * BaseEventWithProperties returns exactly what its constructor received.
     */
    com.appboy.models.outgoing.AppboyProperties getProperties();
}
