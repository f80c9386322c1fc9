/*
 * Action carrying an int volume fixed at construction, with no range check.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlayerActionSetVolume extends PlayerAction {


    private final int volume;

    public final int getVolume() {
        return volume;
    }

    public PlayerActionSetVolume(int volume) {
        super();
        this.volume = volume;
    }

}
