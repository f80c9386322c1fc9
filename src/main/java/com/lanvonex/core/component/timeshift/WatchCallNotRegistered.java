package com.lanvonex.core.component.timeshift;

/**
 * Thrown when the preview is to be promoted to the main stream but no preview watch call has been
 * registered.
 */
public class WatchCallNotRegistered extends Exception {
}
