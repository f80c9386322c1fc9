/*
 * Holds a recorder's id, status and name, read from JSON; built without arguments, the id is -1
 * and the others are null.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocalRecorderInfo(
		@SerializedName("recorder_id")
		val recorderId: Int = -1,

		@SerializedName("status")
		val recorderStatus: RecorderStatus? = null,

		val name: String? = null
): Serializable
