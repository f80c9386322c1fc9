/*
 * Maps two layouts to grid column counts, LIST to one and GRID to two, and maps a count back to a
 * layout through the shared companion instance.
 */
package com.lanvonex.core.component.hub.verticalview;

public enum HubLayoutType {
    LIST(1), GRID(2);

    private final int spanCount;

    HubLayoutType(int spanCount) {
        this.spanCount = spanCount;
    }

    public final int getSpanCount(){
        return spanCount;
    }

    public static final Companion companion = new Companion();

    public final static class Companion {
        private Companion(){

        }
        /**
         * Any count other than 1 gives GRID, so 0, -1 or 3 all give GRID, even though GRID reports
         * a span count of 2.
         */
        public final HubLayoutType fromSpanCount(int spanCount) {
            switch(spanCount) {
                case 1:
                    return LIST;
                default:
                    return GRID;
            }
        }
    }

}
