/*
 * Error handler for the power guide request, shared through INSTANCE; it casts the error to
 * Throwable and ignores it, so the presenter keeps its current guide.
 */
package com.lanvonex.mobile.views.zapping;

import io.reactivex.functions.Consumer;

final class PowerGuideErrorConsumer<T> implements Consumer {
	public static final PowerGuideErrorConsumer INSTANCE = new PowerGuideErrorConsumer();

        @Override
        public void accept(Object o) {
                onError((Throwable) o);
        }
	public final void onError(Throwable e) {
	}
}
