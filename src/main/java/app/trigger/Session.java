/*
 * Carries the id of the session an event happened in; the id is fixed at construction and may be
 * null.
 */
package app.trigger;

/**
 * The messaging session an {@link Event} happened in.
 */
public final class Session {
    private final String sessionId;

    public Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
