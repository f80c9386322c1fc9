package app.trigger;

/**
 * A {@link Event} representing a user purchasing an item.
 */
public class PurchaseEvent extends BaseEventWithProperties {
    private String productId;

    /**
     * Construct a {@link PurchaseEvent} instance.
     */
    public PurchaseEvent(String productId, com.appboy.models.outgoing.AppboyProperties properties, Session session) {
        super(properties, session);
        // Stored as given, unlike campaign ids, which BaseEvent decodes first.
        this.productId = productId;
    }

    /**
     * Gets the {@link PurchaseEvent}'s product id.
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Gets the type of the {@link Event}. This string should be unique for a given
     * {@link Event} type.
     */
    @Override
    public String getType() {
        return "purchase";
    }
}
