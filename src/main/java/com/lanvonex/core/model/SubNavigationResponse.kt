/*
 * Gson model of a sub-navigation response, holding an id, a title and its tabs.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class SubNavigationResponse(
    @SerializedName("public_id")
    val publicId: String,
    val title: String,
    @SerializedName("sub_navigation_tabs")
    val subNavigationTabs: List<HubItemSubNavigationTab>
)
