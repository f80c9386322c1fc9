/*
 * Wraps a captured program list in a zero-argument Kotlin function that reports whether the list
 * has any elements, so the check can be handed over now and run later.
 */
package com.lanvonex.core.epg;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HasProgramsCheck extends Lambda implements Function0 {
    final List $programs;

    @Override
    public final Object invoke() {
        return hasPrograms();
    }

    public final boolean hasPrograms() {
        // CollectionUtils.isEmpty treats null as empty, so a null list yields false.
        return !CollectionUtils.isEmpty((Collection) $programs);
    }

    HasProgramsCheck(List list) {
        super(0);
        $programs = list;
    }
}
