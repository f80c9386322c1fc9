/*
 * Receiver states; SUSPENDED, not ACTIVE, is marked as the GsonEnumFactory default.
 */
package com.lanvonex.mobile.models.settopbox;

import com.lanvonex.core.service.GsonEnumFactory;

@GsonEnumFactory.CaseInsensitive
public enum ReceiverState {
    @GsonEnumFactory.DefaultValue
    SUSPENDED,
    ACTIVE
}
