/*
 * Gson model of a title and subtitle, both empty by default.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class NextMetadata(

		@SerializedName("title") val title : String = "",
		@SerializedName("subtitle") val subtitle : String = ""
)
