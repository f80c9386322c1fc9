/*
 * Logs errors from the presenter's consent load under the presenter's tag, handing the throwable
 * itself to the logger.
 */
package com.lanvonex.mobile.components.consent;

import com.lanvonex.core.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs failures which occur while fetching consent information.
 * */
final class GetConsentErrorHandler<T> implements Consumer {
    @Override
    public void accept(Object obj) {
        // RxJava passes error consumers a Throwable, so this cast holds.
        logError((Throwable) obj);
    }

    public final void logError(Throwable throwable) {
        Logger.error(ConsentDialogPresenter.getTag(), "GetConsent failure", throwable);
    }

    public static final GetConsentErrorHandler INSTANCE = new GetConsentErrorHandler();

    GetConsentErrorHandler() {
    }


}
