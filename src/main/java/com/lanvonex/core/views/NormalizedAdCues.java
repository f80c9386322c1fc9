/*
 * Value object wrapping a list of float ad cue positions. Equality, hash code and text form all
 * follow the list.
 */
package com.lanvonex.core.views;

import java.util.List;

public final class NormalizedAdCues {
    private final List<Float> cues;

    public NormalizedAdCues(List<Float> list) {
        // A null list is rejected here at construction.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "list");
        // Stores the caller's list reference, so later changes to that list show through getCues
        // and alter equality.
        cues = list;
    }

    public final List<Float> getCues() {
        return cues;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NormalizedAdCues) {
                NormalizedAdCues other = (NormalizedAdCues) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(cues, other.cues)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Float> cues = this.cues;
        // Delegates to the list so that equal instances have equal hash codes.
        return cues != null ? cues.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NormalizedAdCues(list=" + cues + ")";
    }

}
