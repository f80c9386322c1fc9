/*
 * Gson model of a media track with a nullable id and language code.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class MediaTrackItem (

		@SerializedName("id") val id : String?,
		@SerializedName("languageCode") val languageCode : String?
)
