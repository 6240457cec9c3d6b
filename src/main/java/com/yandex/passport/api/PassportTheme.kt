package com.yandex.passport.api

/**
 * Theme of the library's screens. FOLLOW_SYSTEM resolves to LIGHT or DARK from the system night
 * mode when a screen is shown.
 */
enum class PassportTheme {
    LIGHT,
    DARK,
    LIGHT_CUSTOM,
    FOLLOW_SYSTEM,
}
