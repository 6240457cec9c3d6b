package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.data.DateKind

interface LoginStarter {
    /**
     * value may be null.
     */
    suspend fun start(dateKind: DateKind, text: String, value: Long?): Any?
}
