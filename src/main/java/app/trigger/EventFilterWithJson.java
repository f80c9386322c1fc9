package app.trigger;

/**
 * A filter used to determine if a {@link Event} matches or fails to match it. An
 * {@link EventFilterWithJson} also has a JSON serializable representation which can be
 * exported to JSON.
 *
 * @see FilterList
 */
public interface EventFilterWithJson extends EventFilter {
    /**
     * Returns "true" if the given {@link Event} matches the requirements of the
     * {@link EventFilterWithJson} and "false" otherwise.
     */
    @Override
    boolean matches(Event Event);
}
