/*
 * Enum of two limit kinds; declaration order gives ONE_TIME_LIMIT ordinal 0 and DAILY_LIMIT
 * ordinal 1.
 */
package com.yandex.passport.api.exception;

public enum LimitType {
    ONE_TIME_LIMIT,
    DAILY_LIMIT
}
