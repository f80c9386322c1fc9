package app.trigger;

/**
 * A {@link Event} representing a test.
 */
public class TestEvent extends BaseEvent implements Event {
    /**
     * Construct a {@link TestEvent} instance.
     */
    public TestEvent() {}

    /**
     * Gets the type of the {@link Event}. This string should be unique for a
     * given {@link Event} type.
     */
    @Override
    public String getType() {
        // Built without a session. TestEventFilter matches by class, not by this string.
        return "test";
    }
}
