/*
 * Helpers that format report values: they quote and bracket list items, hash through
 * TrackIdFormatter, and build hex digests.
 */
@file:JvmName("ReportUtils")

package com.yandex.passport.internal.report

import com.yandex.passport.internal.util.TrackIdFormatter
import java.security.MessageDigest

fun Iterable<*>.joinList(): String = joinStrings(this)

fun hashValue(value: String): String = hashString(value)

/**
 * Each item is quoted through its toString, so listOf(1, "a") gives ["1", "a"].
 */
private fun joinStrings(list: Iterable<*>): String =
    list.joinToString(separator = ", ", prefix = "[", postfix = "]") {
        "\"$it\""
    }

private fun hashString(string: String): String = TrackIdFormatter.hash(string).toString()

// Digest of the UTF-8 bytes with the given algorithm, as lowercase hex.
fun String.digestToHex(algorithm: String): String {
    val bytes = MessageDigest.getInstance(algorithm).digest(toByteArray(Charsets.UTF_8))
    // Each byte becomes two hex digits, so a SHA-256 digest yields 64 characters.
    return bytes.joinToString("") { "%02x".format(it) }
}
