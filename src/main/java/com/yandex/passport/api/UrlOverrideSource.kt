package com.yandex.passport.api

/**
 * Addresses the host puts in place of the library's own, by kind and environment. A null or blank
 * address counts as no override.
 */
interface UrlOverrideSource {
    val overrides: Map<Pair<UrlType, UidValue>, String?>
}
