/*
 * Holds one option as a raw value and its display label.
 */
package com.lanvonex.core.model

data class HubFilterValue(
        val value: String,
        val label: String
)
