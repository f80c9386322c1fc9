/*
 * Action carrying an int position fixed at construction; no range check, so any int is accepted.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionSetPosition extends PlayerAction {


    public final int getPosition() {
        return position;
    }

    private final int position;

    public PlayerActionSetPosition(int position) {
        super();
        this.position = position;
    }

}
