/*
 * Singleton validation result; callers use only INSTANCE and compare by identity.
 */
package com.lanvonex.core.model.watchintent;

/**
 * The TVOD rental has expired.
 */
public final class Expired extends ValidationResult {
    public static final Expired INSTANCE = new Expired();

    private Expired() {
    }
}
