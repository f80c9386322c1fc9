/*
 * Describes one page element: its type, the content type and id it points to, and its nested
 * PageContent paging settings.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PageElement (
        @SerializedName("content")
        val pageContent: PageContent,
        @SerializedName("element_type")
        val elementType: String,
        @SerializedName("element_content_type")
        val teasableType: TeasableType,
        @SerializedName("element_content_id")
        val elementContentId: String
): Serializable
