/*
 * Receiver modes, with GsonEnumFactory annotations marking case-insensitive parsing and UNKNOWN as
 * the default.
 */
package com.lanvonex.mobile.models.settopbox;

import com.lanvonex.core.service.GsonEnumFactory;

@GsonEnumFactory.CaseInsensitive
public enum ReceiverMode {
    CAST_MODE,
    LIVE,
    REPLAY,
    RECORDING,
    LOCAL_RECORDING,
    TVOD,
    TIMESHIFT,
    PIN_BLOCK,
    @GsonEnumFactory.DefaultValue
    UNKNOWN
}
