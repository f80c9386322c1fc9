/*
 * Gson model of a channel with an id, a title and an optional logo.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class Channel (

        @SerializedName("logoBlack84") val logoBlack : LogoBlack?,
        @SerializedName("id") val id : String,
        @SerializedName("title") val title : String = "")
