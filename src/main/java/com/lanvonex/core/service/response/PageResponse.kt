/*
 * Holds one page's layout as read from JSON: its elements, title, sponsored ad, sub-navigation id
 * and flags for how recordings are shown. Because it is Serializable, the whole object can be
 * passed wherever Java serialization is used. getLogo builds a PNG address from a base URL the
 * caller supplies plus the stored logo token.
 */
package com.lanvonex.core.service.response

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.SponsoredTeasable
import java.io.Serializable

data class PageResponse(
    @SerializedName(value = "elements")
    val elements: List<PageElement>,
    @SerializedName(value = "public_id")
    val publicId: String,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "logo_token")
    val logoToken: String,
    @SerializedName(value = "ad")
    val sponsoredAd: SponsoredTeasable,
    @SerializedName(value = "sub_navigation_public_id")
    val subNavigationPublicId: String,
    @SerializedName(value = "display_total_recordings")
    val isNumberOfRecordingsEnabled: Boolean = false,
    @SerializedName(value = "display_empty_recordings")
    val displayEmptyRecordings: Boolean = false,
    @SerializedName(value = "display_manage_recordings")
    val isManageRecordingsEnabled: Boolean = false
) : Serializable {

    /**
     * Returns null unless both baseUrl and logoToken are non-empty. Resolution is not checked, so
     * an empty one gives a path ending in "/.png".
     */
    fun getLogo(baseUrl: String, resolution: String, black: Boolean): String? =
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(logoToken)) {
            val sb = StringBuilder()
            sb.append(baseUrl)
            sb.append("/")
            sb.append(logoToken)

            // Picks the colour variant folder. For example, base "B", token "T", black true and
            // resolution "R" give "B/T/black/R.png".
            if (black) {
                sb.append("/black")
            } else {
                sb.append("/white")
            }
            sb.append("/")
            sb.append(resolution)
            sb.append(".png")
            sb.toString()
        } else {
            null
        }
}
