package com.yandex.passport.legacy.lx;

/**
 * A handle on started work: cancel() stops it, or stops its result from being delivered.
 */
public interface Canceller {
    void cancel();
}
