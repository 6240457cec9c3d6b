/*
 * Exposes an integer code; fromCode leaves the lookup for that code to Environment.from.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.Environment

public interface UidValue {
    public val code: Int

    public companion object Factory {
        /**
         * Возвращает значение по коду [code]
         */
        public fun fromCode(code: Int): UidValue = Environment.from(code)
    }
}
