package com.yandex.passport.data.network.core

/**
 * Parameters of the current session that every backend request carries (pay session, process uuid).
 */
interface RequestParamsProvider {
    fun getRequestParams(): List<Pair<String, String>>
}

typealias SessionParamsSource = RequestParamsProvider
