/*
 * Singleton validation result; only INSTANCE exists, because the constructor is private.
 */
package com.lanvonex.core.model.watchintent;

/**
 * The params passed every check and the content can be played.
 */
public final class Successful extends ValidationResult {
    public static final Successful INSTANCE = new Successful();

    private Successful() {
    }
}
