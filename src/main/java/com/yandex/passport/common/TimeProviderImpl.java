/*
 * Implements TimeProvider with the system wall clock and adds helpers for whole seconds, time
 * since boot and a sleep that swallows interrupts. Only getNormalizedCurrentMillis goes through
 * getCurrentTimeMillis. Overriding that method therefore changes getNormalizedCurrentMillis but
 * not getCurrentTimeSeconds, which reads the clock directly.
 */
package com.yandex.passport.common;

import android.os.SystemClock;

import com.yandex.passport.common.logger.LogLevel;
import com.yandex.passport.common.logger.Logger;
import com.yandex.passport.common.time.Duration;

public class TimeProviderImpl implements TimeProvider {
    public TimeProviderImpl() {
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getNormalizedCurrentMillis() {
        return Duration.ofTime(0L, 0L, 0L, getCurrentTimeMillis());
    }

    /**
     * Integer division drops the milliseconds, e.g. 1,700,000,123,456 becomes 1,700,000,123; the
     * int cast is exact only while the result stays at most 2,147,483,647.
     */
    public int getCurrentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Counts from device boot and keeps counting through deep sleep, so it does not jump when the
     * wall clock is changed.
     */
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public void sleep(long millis) {
        try {
            // A negative millis makes Thread.sleep throw IllegalArgumentException, which this
            // method does not catch.
            Thread.sleep(millis);
        }
        catch (InterruptedException e) {
            // Thread.sleep cleared the interrupted flag, so it is set again for callers to see;
            // the method then returns normally, possibly before millis have passed.
            Thread.currentThread().interrupt();
            Logger logger = Logger.INSTANCE;
            boolean enable = logger.isEnabled();
            if (enable) {
                logger.log(LogLevel.DEBUG, null, "call: timeout", e);
            }
        }
    }
}
