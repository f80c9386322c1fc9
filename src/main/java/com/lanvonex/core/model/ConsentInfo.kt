/*
 * One consent item as parsed by Gson, with snake_case JSON keys mapped onto properties; value is a
 * nullable Boolean, so it can be true, false or unset.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class ConsentInfo(
    val identifier: String,
    @SerializedName("value")
    val value: Boolean?,
    @SerializedName("confirmation_only")
    val isConfirmationOnly: Boolean,
    val title: String?,
    @SerializedName("link_title")
    val linkTitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("redirect_url")
    val redirectUrl: String?,
    @SerializedName("embed_url")
    val embedUrl: String?,
    @SerializedName("plaintext_url")
    val plaintextUrl: String?
)
