package app.trigger;

import java.util.List;

/**
 * A {@link EventFilter} which joins child {@link EventFilter}s
 * with a logical "and" operation. In other words all child {@link EventFilter}s must
 * match for the {@link Event} to match.
 */
public final class AndFilter extends FilterList implements EventFilter {
    public AndFilter(List<EventFilter> filters) {
        super(filters);
    }

    /**
     * Returns "true" if the given {@link Event} matches all of the child
     * {@link EventFilter}s and "false" otherwise, also when there are no child filters.
     */
    @Override
    public boolean matches(Event Event) {
        // Starts false so an empty list never matches. The first failing child ends the loop.
        boolean match = false;
        for (EventFilter filter: filters) {
            if (!filter.matches(Event)) {
                return false;
            }
            match = true;
        }
        return match;
    }
}
