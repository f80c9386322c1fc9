package app.trigger;

/**
 * Represents an {@link Event} happening.
 */
public interface Event {
    /**
     * Gets the type of the {@link Event}. This string should be unique for a
     * given {@link Event} type.
     */
    String getType();

    /**
     * The time (in seconds) of when the event was created.
     */
    long getTimeInSeconds();

    /**
     * The time (in milliseconds) of when the event was created.
     */
    long getTimeInMillis();

    /**
     * Gets the {@link Session} of an {@link Event}.
     */
    Session getSession();
}
