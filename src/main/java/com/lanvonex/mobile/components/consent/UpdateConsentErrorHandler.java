/*
 * Logs errors from the presenter's consent updates under the presenter's tag; one shared INSTANCE
 * serves every update.
 */
package com.lanvonex.mobile.components.consent;

import com.lanvonex.core.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs failures which occur while updating consent information.
 * */
final class UpdateConsentErrorHandler<T> implements Consumer {
    @Override
    public void accept(Object obj) {
        logError((Throwable) obj);
    }

    public final void logError(Throwable throwable) {
        // Only the message text is logged, not the throwable, and a null message shows up as the
        // word null.
        Logger.error(ConsentDialogPresenter.getTag(), "UpdateConsent failure: " + throwable.getMessage());
    }

    public static final UpdateConsentErrorHandler INSTANCE = new UpdateConsentErrorHandler();

    UpdateConsentErrorHandler() {
    }


}
