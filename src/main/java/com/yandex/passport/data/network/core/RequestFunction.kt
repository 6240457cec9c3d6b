package com.yandex.passport.data.network.core

import okhttp3.Request

interface RequestFunction<P> {

    /**
     * Builds the HTTP request for [params]; it may suspend (the shared query asks for identifiers).
     */
    suspend fun perform(params: P): Request
}
