/*
 * Wraps a WatchIntent as a WatchIntentResult, the counterpart of ValidationError.
 */
package com.lanvonex.core.model.watchintent

data class WatchIntentCreated(val watchIntent: WatchIntent) : WatchIntentResult()
