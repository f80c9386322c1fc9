package app.trigger;

import java.util.List;

/**
 * A {@link EventFilter} which joins child filters with a logical "or" operation. In
 * other words a {@link Event} matches an {@link OrFilter} if any (one or more) of the child
 * filters match.
 */
public final class OrFilter extends FilterList implements EventFilter {
    public OrFilter(List<EventFilter> filters) {
        super(filters);
    }

    /**
     * Returns "true" if the given {@link Event} matches any (one or more) of the
     * child {@link EventFilter} and "false" otherwise.
     */
    @Override
    public boolean matches(Event Event) {
        // Stops at the first matching child. An empty list falls through to false.
        for (EventFilter filter: filters) {
            if (filter.matches(Event)) {
                return true;
            }
        }
        return false;
    }
}
