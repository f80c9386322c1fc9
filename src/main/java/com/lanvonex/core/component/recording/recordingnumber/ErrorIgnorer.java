/*
 * Error consumer that discards every Throwable it receives; accept hands it to onError, which does
 * nothing.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import io.reactivex.functions.Consumer;

final class ErrorIgnorer<T> implements Consumer<Throwable> {
    public static final com.lanvonex.core.component.recording.recordingnumber.ErrorIgnorer INSTANCE = new ErrorIgnorer();

    public final void onError(Throwable throwable) {
    }

	@Override
	public void accept(Throwable input) {
		onError(input);
	}


}
