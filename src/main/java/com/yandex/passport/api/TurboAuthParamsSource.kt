package com.yandex.passport.api

/**
 * Data a turbo app passes to prefill registration.
 */
interface TurboAuthParamsSource {
    val phoneNumber: String?
    val email: String?
    val firstName: String?
    val lastName: String?
}
