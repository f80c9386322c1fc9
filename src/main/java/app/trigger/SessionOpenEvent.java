package app.trigger;

/**
 * A {@link Event} representing a single user session opening.
 */
public class SessionOpenEvent extends BaseEvent implements Event {
    /**
     * Construct a {@link SessionOpenEvent} instance.
     */
    public SessionOpenEvent() {}

    /**
     * Gets the type of the {@link Event}. This string should be unique for a
     * given {@link Event} type.
     */
    @Override
    public String getType() {
        // Built without a session. SessionOpenFilter matches by class, not by this string.
        return "open";
    }
}
