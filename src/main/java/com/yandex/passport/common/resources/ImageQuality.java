/*
 * Five quality levels from LOW to EXTRA_EXTRA_HIGH; ordinal and compareTo follow this order, so
 * reordering changes comparisons.
 */
package com.yandex.passport.common.resources;

public enum ImageQuality {

    LOW, MEDIUM, HIGH, EXTRA_HIGH, EXTRA_EXTRA_HIGH
}
