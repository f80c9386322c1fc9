/*
 * Groups labelled options under one parameter; the values list defaults to empty.
 */
package com.lanvonex.core.model

data class HubFilterGroup (
        val label: String,
        val param: String,
        val values: List<HubFilterValue> = emptyList()
)
