/*
 * Stateless pause action, exposed only through its single INSTANCE.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionPause extends PlayerAction {

    public static final PlayerActionPause INSTANCE = new PlayerActionPause();

    private PlayerActionPause() {
        super();
    }

}
