package app.trigger;

/**
 * A filter used to determine if a {@link Event} matches or fails to match it.
 *
 * @see FilterList
 */
public interface EventFilter extends com.appboy.models.IPutIntoJson {
    /**
     * Returns a boolean which determines whether a given {@link Event} matches the
     * {@link EventFilter}.
     *
     * @param Event the {@link Event} that is checked for a match
     * @return Returns a boolean indicating if the {@link Event} is a match.
     */
    boolean matches(Event Event);
}
