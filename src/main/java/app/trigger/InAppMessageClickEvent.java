package app.trigger;

/**
 * A {@link Event} representing a user clicking on an in-app message.
 */
public class InAppMessageClickEvent extends BaseEvent implements Event {
    private String campaignId;
    private String buttonId;

    /**
     * Construct an {@link InAppMessageClickEvent} instance from an encoded campaign id.
     */
    public InAppMessageClickEvent(String encodedCampaignId) {
        // Built without a session, so getSession returns null. The campaign id is stored in
        // decoded form.
        campaignId = decodeCampaignId(encodedCampaignId);
    }

    /**
     * Construct an {@link InAppMessageClickEvent} instance from an encoded campaign id and
     * button id.
     */
    public InAppMessageClickEvent(String encodedCampaignId, String buttonId) {
        this(encodedCampaignId);
        // The button id is kept as given. Only the campaign id goes through decodeCampaignId.
        this.buttonId = buttonId;
    }

    /**
     * Gets the {@link InAppMessageClickEvent} campaign id.
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Gets the optional {@link InAppMessageClickEvent} button id.
     * If not specified, defaults to Null.
     */
    public String getButtonId() {
        return buttonId;
    }

    /**
     * Gets the type of the {@link Event}. This string should be unique for a given
     * {@link Event} type.
     */
    @Override
    public String getType() {
        return "iam_click";
    }
}
