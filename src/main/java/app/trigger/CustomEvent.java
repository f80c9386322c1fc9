package app.trigger;

/**
 * A {@link Event} capturing a custom event and any associated
 * meta-data.
 *
 * @see {@link BaseEvent}
 */
public class CustomEvent extends BaseEventWithProperties {
    private String eventName;

    public CustomEvent(String eventName, com.appboy.models.outgoing.AppboyProperties properties, Session session) {
        super(properties, session);
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public String getType() {
        // Every custom event reports this one type, and the event's name is kept apart in
        // eventName.
        return "custom_event";
    }
}
