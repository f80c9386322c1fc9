/*
 * Builds trigger objects straight from one JSON rule and checks what they read from it: the
 * purchase property filter must match both the product id and the quality property, and the config
 * must read priority, delay, start time and re-eligibility, with defaults where keys are absent.
 */
package app.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appboy.models.outgoing.AppboyProperties;

import org.json.JSONObject;
import org.junit.Test;

/** The in-app message trigger rules, read from JSON the way the messaging SDK hands them in. */
public class TriggerRulesTest {

    /**
     * A purchase_property rule for product rental-42 with one filter group asking quality equal to
     * hd; priority 2, delay 5, re_eligibility 0.
     */
    private static final String PURCHASE = "{\"priority\":2,\"delay\":5,\"re_eligibility\":0,"
            + "\"type\":\"purchase_property\",\"data\":{\"product_id\":\"rental-42\","
            + "\"property_filters\":[[{\"name\":\"quality\",\"value\":\"hd\",\"class\":\"string\"}]]}}";

    /**
     * One session shared by every event the helper builds.
     */
    private final Session session = new Session("s1");

    private Event purchase(String product, String quality) {
        return new PurchaseEvent(product, new AppboyProperties().addProperty("quality", quality), session);
    }

    @Test
    public void purchasePropertyFilterNeedsTheProductAndTheProperty() throws Exception {
        EventFilter filter = new PurchasePropertyFilter(new JSONObject(PURCHASE));

        assertTrue(filter.matches(purchase("rental-42", "hd")));
        // Same product but quality sd: the property filter alone rejects it.
        assertFalse(filter.matches(purchase("rental-42", "sd")));
        // Right quality, other product: the product id check alone rejects it.
        assertFalse(filter.matches(purchase("rental-7", "hd")));
    }

    @Test
    public void triggerConfigReadsItsFieldsAndDefaults() throws Exception {
        TriggerConfig config = new TriggerConfigImpl(new JSONObject(PURCHASE));
        assertEquals(2, config.getPriority());
        assertEquals(5, config.getDelay());
        // The rule has no start time key, so getStartTime falls back to -1.
        assertEquals(-1, config.getStartTime());
        assertTrue(config.getReEligibility().isEligibleOnce());

        // With no re_eligibility key at all the rule counts as unlimited and has no count (null),
        // unlike the 0 above, which meant eligible once.
        ReEligibility unlimited = new TriggerConfigImpl(new JSONObject("{}")).getReEligibility();
        assertTrue(unlimited.isUnlimited());
        assertNull(unlimited.getReEligibilityCount());
        // A positive value such as 3 is kept as the count.
        assertEquals(Integer.valueOf(3), new ReEligibilityImpl(new JSONObject("{\"re_eligibility\":3}")).getReEligibilityCount());
    }
}
