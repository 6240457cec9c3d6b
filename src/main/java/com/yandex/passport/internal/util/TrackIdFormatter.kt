package com.yandex.passport.internal.util

import java.security.MessageDigest

/**
 * Track ids and tokens go into reports only as a short digest, never as they are.
 */
object TrackIdFormatter {

    /** The digest of [value]; null for null. */
    fun format(value: String?): String? = value?.let(::hash)

    /** The first 16 hex digits of the SHA-256 of [value]. */
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
            .take(16)
}
