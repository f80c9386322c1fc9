/*
 * Handles fire-and-forget measurement requests: failures are only logged, and on success the body
 * is closed at once, which releases the connection since nothing reads the content.
 */
package com.lanvonex.core.tracking;

import com.lanvonex.core.util.Logger;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NetmetrixCallback implements okhttp3.Callback {
    NetmetrixCallback() {
    }

    @Override // okhttp3.Callback
    public void onFailure(okhttp3.Call call, IOException e) {
        Logger.error(NetmetrixTracker.getTag(), "Problem executing netmetrix request", e);
    }

    @Override // okhttp3.Callback
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // A failure while closing is logged instead of propagating out of the callback.
        try {
            ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
        } catch (Exception exc) {
            Logger.error(NetmetrixTracker.getTag(), "Problem closing netmetrix request", exc);
        }
    }
}
