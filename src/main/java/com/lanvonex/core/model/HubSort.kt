/*
 * Holds one sort option as a display label and its parameter.
 */
package com.lanvonex.core.model

data class HubSort(
        val label: String,
        val param: String
)
