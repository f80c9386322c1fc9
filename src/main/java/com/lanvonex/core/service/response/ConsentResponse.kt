/*
 * Gson-mapped payload holding the consent list under JSON key "consents"; the list may be null.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.ConsentInfo

data class ConsentResponse(
    @SerializedName(value = "consents")
    var consentInfoList: List<ConsentInfo>?
)
