/*
 * Wraps one three-value accelerometer reading and classifies the device pose from the first two
 * values. A value counts as level when its absolute value is at most 0.3, and hasChanged ignores
 * the third value.
 */
package com.lanvonex.mobile.sensor;

import kotlin.jvm.internal.Intrinsics;

public final class AccelerometerValues {
    public static final Companion Companion;
    private final Float[] values;

    public final boolean isLevelX() {
        return Math.abs(this.values[0].floatValue()) <= 0.3;
    }

    public final boolean isLevelY() {
        return Math.abs(this.values[1].floatValue()) <= 0.3;
    }

    /**
     * For example, {0.1, -9.8, 0} is upright, since |0.1| ≤ 0.3 and -9.8 < 0, but it is not
     * sideways, since |-9.8| > 0.3.
     */
    public final boolean isUpright() {
        if (isLevelX()) {
            if (this.values[1].floatValue() < (float) 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSideways() {
        if (isLevelY()) {
            if (this.values[0].floatValue() < (float) 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the first or second value differs exactly; a change in the third value
     * alone returns false.
     */
    public final boolean hasChanged(Float[] newValues) {
        Intrinsics.checkParameterIsNotNull(newValues, "newValues");
        return (this.values[0].floatValue() == newValues[0].floatValue() && this.values[1].floatValue() == newValues[1].floatValue()) ? false : true;
    }

    public AccelerometerValues(Float[] values) {
        Intrinsics.checkParameterIsNotNull(values, "values");
        this.values = values;
        // A length other than three throws, so no instance is built with any other count; null
        // elements would instead fail on unboxing in the checks above.
        if (this.values.length != 3) {
            throw new IllegalArgumentException("The number of values provided does not match the number of values emitted by Sensor.TYPE_ACCELEROMETER.");
        }
    }

    static {
        Companion = new Companion();
    }

    public static AccelerometerValues createDefault() {
        return Companion.initial();
    }

    public static final class Companion {
        private Companion() {
        }

        // Starting values, far outside the usual sensor range.
        public final AccelerometerValues initial() {
            // With these values isUpright and isSideways are false, and the first real reading
            // counts as changed.
            return new AccelerometerValues(new Float[]{-1000.0f, -1000.0f, -1000.0f});
        }
    }
}
