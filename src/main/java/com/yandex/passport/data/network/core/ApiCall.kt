/*
 * Turns a decoded ApiResult and the call's params into the final result; create() gives an
 * ErrorListResultTransformer that keeps the decoded type T.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError

fun interface ApiCall<P, T, E : ResponseError, R> {

    fun invoke(params: P, result: ApiResult<T, E>): R

    companion object Factory {
        fun <P, T> create(): ApiCall<P, T, ResponseError.DefaultErrorResponse, T> = ErrorListResultTransformer()
    }
}
