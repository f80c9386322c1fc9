/*
 * Stateless dismiss action; the private constructor leaves INSTANCE as its only instance.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionDismiss extends PlayerAction {

    public static final PlayerActionDismiss INSTANCE = new PlayerActionDismiss();

    private PlayerActionDismiss() {
        super();
    }

}
