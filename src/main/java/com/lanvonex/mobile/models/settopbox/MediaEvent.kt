/*
 * Gson model of a playback event: position, channel, program, recording and stream details. Its
 * scalar fields default to zero or false, and every object or string field is nullable. The JSON
 * key mediaLaUrl is exposed as licenseUrl.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.StreamType

data class MediaEvent (
	@SerializedName("currentTime") val currentTime : Int = 0,
	@SerializedName("nextMetadata") val nextMetadata : NextMetadata?,
	@SerializedName("stream") val stream : Stream?,
	@SerializedName("success") val success : Boolean = false,
	@SerializedName("channel") val channel : Channel?,
	@SerializedName("recording") val recording : Recording?,
	@SerializedName("streamInfo") val streamInfo : StreamInfo?,
	@SerializedName("program") val program : Program?,
	@SerializedName("autoplay") val autoplay : Boolean = false,
	@SerializedName("url") val url:String?,
	@SerializedName("mediaLaUrl") val licenseUrl: String?,
	@SerializedName("streamType") val streamType: StreamType?
)
