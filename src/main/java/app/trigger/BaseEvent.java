package app.trigger;

import android.util.Base64;

/**
 * The base class for all {@link Event} implementations.
 */
public abstract class BaseEvent implements Event {
    private static final String TAG = com.appboy.support.AppboyLogger.getAppboyLogTag(BaseEvent.class);
    private long createdAtMillis = TimeUtils.nowInMilliseconds();
    /**
     * Field initializers run before either constructor body, so both times are always set.
     * Example: 12,345 ms gives 12 s, with the remainder dropped.
     */
    private long createdAtSeconds = createdAtMillis / 1000L;
    private Session session;

    protected BaseEvent() {}

    protected BaseEvent(Session session) {
        this();
        this.session = session;
    }

    /**
     * The time (in seconds) of when the event was created.
     */
    @Override
    public long getTimeInSeconds() {
        return createdAtSeconds;
    }

    /**
     * The time (in milliseconds) of when the event was created.
     */
    @Override
    public long getTimeInMillis() {
        return createdAtMillis;
    }

    /**
     * Gets the {@link Session} of this {@link Event}.
     */
    @Override
    public Session getSession() {
        return session;
    }

    /*
      Decodes a base 64 encoded campaignId to a plain string
   */
    protected String decodeCampaignId(String encodedCampaignId) {
        if (com.appboy.support.StringUtils.isNullOrBlank(encodedCampaignId)) {
            return null;
        }
        try {
            // Keeps the text before the first underscore, so "abc_def" becomes "abc". Invalid
            // Base64 throws, which is caught and yields null.
            return new String(Base64.decode(encodedCampaignId, Base64.DEFAULT)).split("_")[0];
        } catch (Exception e) {
            com.appboy.support.AppboyLogger.w(TAG, "Unexpected error decoding Base64 encoded campaign Id " + encodedCampaignId, e);
            return null;
        }
    }
}
