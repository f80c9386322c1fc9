package com.lanvonex.core.tracking;

import com.lanvonex.core.util.Logger;

import java.io.IOException;

import okhttp3.ad;
import okhttp3.ae;

/**
 * Handles the measurement response only by releasing its body; failures are logged, never retried.
 */
public final class NetmetrixCallback implements okhttp3.f {
    NetmetrixCallback() {
    }

    @Override // okhttp3.f
    public void a(okhttp3.e call, IOException e) {
        Logger.error(NetmetrixTracker.getTag(), "Problem executing netmetrix request", e);
    }

    @Override // okhttp3.f
    public void a(okhttp3.e call, ad response) throws IOException {
        try {
            ae body = response.h();
            if (body != null) {
                // The body is closed so the underlying connection is released even though the
                // content is never read.
                body.close();
            }
        } catch (Exception exc) {
            Logger.error(NetmetrixTracker.getTag(), "Problem closing netmetrix request", exc);
        }
    }
}
