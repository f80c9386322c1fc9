/*
 * Holds a display label with a parameter name and its value.
 */
package com.lanvonex.core.model

data class HubFilter(
        val label: String,
        val param: String,
        val value: String
)
