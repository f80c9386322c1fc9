/*
 * Gson model holding a logo image url, empty by default.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class LogoBlack (

		@SerializedName("url") val url : String = ""
)
