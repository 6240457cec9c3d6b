package com.yandex.passport.internal.util

import com.yandex.passport.legacy.Sha256Base64

/**
 * One-way digest of a secret (a push token, a code verifier): SHA-256 in URL-safe base64, so the
 * secret itself need not be kept or sent.
 */
class HashEncoder {

    fun encode(value: String): String = Sha256Base64.digestToBase64(value)
}
