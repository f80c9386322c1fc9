/*
 * Animates a view's bounds and its transform together, each over 200 ms. The TargetApi mark limits
 * construction to API 21 or later.
 */
package com.lanvonex.mobile.support;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BoundsTransitionSet extends TransitionSet {

    public BoundsTransitionSet() {
        super();
        configure();
    }

    private void configure() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds().setDuration(200))
                .addTransition(new ChangeTransform().setDuration(200));
    }

}
