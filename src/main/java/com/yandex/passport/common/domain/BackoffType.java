/*
 * Three backoff strategies; ordinals run 0 to 2 in declaration order, which also fixes the order
 * of values().
 */
package com.yandex.passport.common.domain;

public enum BackoffType {
    CONSTANT,
    LINEAR,
    EXPONENTIAL
}
