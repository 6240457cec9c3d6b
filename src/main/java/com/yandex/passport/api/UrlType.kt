package com.yandex.passport.api

/**
 * Kinds of address the host can override per environment.
 */
enum class UrlType {
    BACKEND,
    FRONTEND,
    WEB_AM,
    SOCIAL,
}
