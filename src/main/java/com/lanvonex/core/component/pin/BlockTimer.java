/*
 * A countdown timer that also remembers the full block length, which the presenter divides by to
 * turn remaining time into progress.
 */
package com.lanvonex.core.component.pin;

import com.lanvonex.core.util.CountdownHelper;

public class BlockTimer extends CountdownHelper {

    BlockTimer() {
    }

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

}
