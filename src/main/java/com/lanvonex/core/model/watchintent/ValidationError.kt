/*
 * Wraps a ValidationResult as a WatchIntentResult, the counterpart of WatchIntentCreated.
 */
package com.lanvonex.core.model.watchintent

data class ValidationError(val validationResult: ValidationResult) : WatchIntentResult()
