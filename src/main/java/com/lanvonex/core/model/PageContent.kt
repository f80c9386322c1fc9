/*
 * Sets how a page section is paged and styled, and which public and personal teaser collections it
 * refers to; Gson maps the snake_case keys.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PageContent(
        @SerializedName("per_page")
        val perPage: Int,
        @SerializedName("style")
        val pageStyle: PageStyle,
        @SerializedName("teaser_collection_public_id")
        val teaserCollectionPublicId: String,
        @SerializedName("personal_teaser_collection_public_id")
        val personalTeaserCollectionPublicId: String): Serializable
