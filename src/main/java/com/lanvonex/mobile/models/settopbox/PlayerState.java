/*
 * Player states, with GsonEnumFactory annotations marking case-insensitive parsing and UNKNOWN as
 * default.
 */
package com.lanvonex.mobile.models.settopbox;

import com.lanvonex.core.service.GsonEnumFactory;

@GsonEnumFactory.CaseInsensitive
public enum PlayerState {
    PLAYING,
    PAUSED,
    ENDED,
    @GsonEnumFactory.DefaultValue
    UNKNOWN
}
