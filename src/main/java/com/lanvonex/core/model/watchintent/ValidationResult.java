/*
 * Abstract base with no fields or methods beyond a public no-argument constructor.
 */
package com.lanvonex.core.model.watchintent;


public abstract class ValidationResult {
    public ValidationResult() {
    }

}
