/*
 * Computes a session timeout once at class load with Duration.ofTime, passing 10 in the third
 * argument, which TimeoutUtils names minutes. A static getter exposes it, and every call returns
 * that same stored value.
 */
package com.yandex.passport.common.analytics;

import com.yandex.passport.common.time.Duration;

public abstract class AnalyticsConstants {

    private static final long sessionTimeoutMillis = Duration.ofTime(0, 0, 10, 0);

    public static final long getSessionTimeout() {
        return sessionTimeoutMillis;
    }
}
