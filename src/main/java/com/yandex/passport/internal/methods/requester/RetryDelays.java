/*
 * Fixed retry schedule of five delays, rising from zero to ten thousand.
 */
package com.yandex.passport.internal.methods.requester;

public abstract class RetryDelays {

    private static final int[] retryDelays = new int[]{
            0,
            100,
            1000,
            5 * 1000,
            10 * 1000
    };

    /**
     * Returns the shared array itself, so any write by a caller changes the schedule for every
     * later caller.
     */
    public static final int[] getRetryDelays() {
        return retryDelays;
    }
}
