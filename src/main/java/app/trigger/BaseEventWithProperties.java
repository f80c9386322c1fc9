package app.trigger;

/**
 * A base {@link Event} implementation that can have properties attached to it.
 */
public abstract class BaseEventWithProperties extends BaseEvent implements EventWithProperties {
    private com.appboy.models.outgoing.AppboyProperties properties;

    /**
     * Properties are stored as passed, without copying, and getProperties returns this same
     * reference.
     */
    protected BaseEventWithProperties(com.appboy.models.outgoing.AppboyProperties properties, Session session) {
        super(session);
        this.properties = properties;
    }

    /**
     * Gets the properties attached to this {@link BaseEvent}.
     */
    @Override
    public com.appboy.models.outgoing.AppboyProperties getProperties() {
        return properties;
    }
}
