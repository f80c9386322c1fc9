/*
 * Wraps a single Series under JSON key "series" and extends ZapiResponse.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class SeriesResponse(
    @SerializedName(value = "series")
    val series: Series
) : ZapiResponse()
