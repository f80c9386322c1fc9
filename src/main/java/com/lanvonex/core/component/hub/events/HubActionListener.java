/*
 * Declares the callbacks a hub screen can receive, split into required methods that implementers
 * must write and default methods that do nothing unless overridden. The nested holder class offers
 * static no-op versions of those default methods. Each takes the listener as an explicit argument,
 * so code that cannot use interface defaults can delegate to them.
 */
package com.lanvonex.core.component.hub.events;

public interface HubActionListener {
    default void reset() {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    /**
     * Implementers must provide every method without a body; the others can be left as inherited
     * no-ops.
     */
    void showEmpty();

    void showError();

    void showContent();

    void dismiss();

    void clear();

    default void retry() {
    }

    default void refresh() {
    }

    void openRecording(String title, long recordingId, String trackingReferenceLabel);

    /**
     * programId is a boxed Long, so callers may pass null, which the default body ignores.
     */
    default void openTeaser(int position, String title, Long programId,
                            String trackingReferenceLabel) {
    }

    default void removeItem(int position) {
    }

    void onBackPressed();

    void scrollToTop();

    // No-op default implementations that listeners can delegate to.
    final class HubActionListenerDefaults {
        /**
         * Each helper ignores its instance argument and returns at once, matching the interface's
         * default bodies.
         */
        public static void refresh(HubActionListener instance) {

        }

        public static void openTeaser(HubActionListener instance, int position, String title, Long programId,
                                      String trackingReferenceLabel) {

        }

        public static void removeItem(HubActionListener instance, int position) {

        }

        public static void reset(HubActionListener instance) {

        }

        public static void retry(HubActionListener instance) {

        }

        public static void showLoading(HubActionListener instance) {

        }

        public static void hideLoading(HubActionListener instance) {

        }

    }
}
