package com.lanvonex.core;

/**
 * Reacts on a close event.
 */
public interface CloseListener {
    void onClose();
}
