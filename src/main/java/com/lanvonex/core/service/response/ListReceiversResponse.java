/*
 * Gson fills receivers from the response's "receivers" array; the getter returns that list as
 * parsed, or null when the field is absent.
 */
package com.lanvonex.core.service.response;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ReceiverInfo;

import java.util.List;

/**
 * Answer of zapi/cast/list_receiver: the set-top boxes of the account.
 */
public class ListReceiversResponse extends ZapiResponse {

    @SerializedName("receivers")
    private List<ReceiverInfo> receivers;

    public List<ReceiverInfo> getReceivers() {
        return receivers;
    }
}
