/*
 * Describes a titled sub-tab; Gson maps content_id and content_type onto its content fields.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class HubItemSubNavigationTab(
        val title: String,
        @SerializedName("content_id")
        val contentId: String,
        @SerializedName("content_type")
        val teasableType: TeasableType
)
