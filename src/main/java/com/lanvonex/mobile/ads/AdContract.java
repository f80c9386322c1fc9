/*
 * Declares the callback AdPresenter uses to deliver a loaded ad response to its view.
 */
package com.lanvonex.mobile.ads;

import com.lanvonex.core.service.response.AdResponse;

public interface AdContract {
    interface View2 {
        void onAdLoaded(AdResponse adResponse);
    }
}
