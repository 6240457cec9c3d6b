/*
 * Divides b_2.A(duration) by 1000.0, so 1500 from b_2.A gives 1.5.
 */
package app.time.units;

import bj.b_2;

public abstract class TimeConvertKt {
    public static final double toSeconds(long duration) {
        return b_2.A(duration) / 1000.0D;
    }
}
