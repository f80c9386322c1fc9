package app.trigger;

/**
 * A {@link Event} representing a user clicking on a push notification.
 */
public class PushClickEvent extends BaseEvent implements Event {
    private String campaignId;

    /**
     * Construct a {@link PushClickEvent} instance.
     */
    public PushClickEvent(String campaignId, Session session) {
        super(session);
        // Stored decoded, so filters compare against the decoded id. Undecodable input becomes
        // null.
        this.campaignId = decodeCampaignId(campaignId);
    }

    /**
     * Gets the {@link PushClickEvent} campaign id.
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Gets the type of the {@link Event}. This string should be unique for a given
     * {@link Event} type.
     */
    @Override
    public String getType() {
        return "push_click";
    }
}
