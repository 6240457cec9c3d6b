/*
 * Enum with two constants; ordinal() gives 0 for DEFAULT and 1 for NUMBER, so reordering changes
 * any stored ordinal.
 */
package com.yandex.passport.api.exception;

public enum CodeType {
    DEFAULT,
    NUMBER
}
