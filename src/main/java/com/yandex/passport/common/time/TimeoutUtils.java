/*
 * Wraps kotlinx withTimeoutOrNull so a timeout can be given either as a Duration value or as days,
 * hours, minutes and seconds. Every entry point funnels into withTimeoutOrNull, which converts to
 * milliseconds first. The block then runs suspended, and null comes back if time runs out.
 */
package com.yandex.passport.common.time;

import Hi.f_2;

import Si.p_2;

import kotlinx.coroutines.TimeoutKt;

public abstract class TimeoutUtils {

    public static final Object withTimeoutOrNull(long timeout, p_2 block, f_2 $completion) {
        long millis = Duration.toMillis(timeout);
        return TimeoutKt.withTimeoutOrNull(millis, block, $completion);
    }

    public static final Object withTimeoutOrNullOfTime(int days, int hours, int minutes, int seconds, p_2 block, f_2 $completion) {
        return withTimeoutOrNull(Duration.ofTime(days, hours, minutes, seconds), block, $completion);
    }

    /**
     * Default-argument bridge: mask bits 1, 2, 4 and 8 reset days, hours, minutes and seconds to
     * 0, e.g. mask 3 with (1, 2, 5, 0) gives (0, 0, 5, 0). It ends on the same withTimeoutOrNull
     * path, so a timeout yields null.
     */
    public static Object withTimeout(int days, int hours, int minutes, int seconds, p_2 block, f_2 $completion, int mask, Object ob) {
        if ((mask & 1) != 0)
            days = 0;
        if ((mask & 2) != 0)
            hours = 0;
        if ((mask & 4) != 0)
            minutes = 0;
        if ((mask & 8) != 0)
            seconds = 0;
        return withTimeoutOrNullOfTime(days, hours, minutes, seconds, block, $completion);
    }
}
