/*
 * Maps a list of programs to its first element as a reusable RxJava function; Kotlin's first()
 * throws NoSuchElementException on an empty list, which fails any stream this runs in.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.model.ProgramInfo;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class FirstProgramMapper implements Function {
    /**
     * It holds no state, so one shared instance serves every stream.
     */
    public static final FirstProgramMapper INSTANCE = new FirstProgramMapper();

    FirstProgramMapper() {
    }

    public final ProgramInfo firstProgram(List<? extends ProgramInfo> programs) {
        return CollectionsKt.first(programs);
    }

    @Override
    public Object apply(Object obj) {
        //noinspection unchecked
        return firstProgram((List) obj);
    }
}
