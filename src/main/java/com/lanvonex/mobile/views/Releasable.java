package com.lanvonex.mobile.views;

/**
 * Something that holds resources which can be released.
 */
public interface Releasable {

    /**
     * Frees the held resources.
     */
    void release();
}
