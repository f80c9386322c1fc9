/*
 * Provides a shared RxJava Function that casts its input to ProgramInfo, rejects null, and returns
 * it unchanged; TimeshiftPlayable.loadProgram maps its current-program Single through INSTANCE.
 */
package com.lanvonex.core.k.streams;

import com.lanvonex.core.model.ProgramInfo;

import kotlin.jvm.internal.Intrinsics;

final class ProgramInfoIdentity<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ProgramInfoIdentity INSTANCE = new ProgramInfoIdentity<>();

    ProgramInfoIdentity() {
    }

    @Override
    public Object apply(Object value) {
        return identity((ProgramInfo) value);
    }

    public final ProgramInfo identity(ProgramInfo programInfo) {
        Intrinsics.checkParameterIsNotNull(programInfo, "programInfo");
        return programInfo;
    }
}
