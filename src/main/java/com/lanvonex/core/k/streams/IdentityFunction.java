package com.lanvonex.core.k.streams;

import com.lanvonex.core.model.ProgramInfo;

import io.reactivex.functions.Function;

/**
 * Identity function. This function class is compatible with RxJava's {@link io.reactivex.functions.Function} and returns the given program info unmodified.
 */
final class IdentityFunction<T, R> implements Function<T, R> {
    /**
     * Raw shared instance that is cast as needed; apply fails with ClassCastException if the input
     * is not a ProgramInfo.
     */
    public static final IdentityFunction    INSTANCE = new IdentityFunction<>();

    public final ProgramInfo identity(ProgramInfo programInfo) {
        return programInfo;
    }

    @Override
    public R apply(T value) {
        // Unchecked casts in both directions; R must be a supertype of ProgramInfo.
        return (R) identity((ProgramInfo) value);
    }
}
