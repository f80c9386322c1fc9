/*
 * Stateless singleton validation result; its private constructor leaves INSTANCE as the only
 * value.
 */
package com.lanvonex.core.model.watchintent;

public final class RecallIsNotAllowed extends ValidationResult {
    public static final RecallIsNotAllowed INSTANCE = new RecallIsNotAllowed();

    private RecallIsNotAllowed() {
    }
}
