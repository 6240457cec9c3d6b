package com.yandex.passport.api

/**
 * Push service a push token comes from.
 */
enum class PushPlatform {
    FCM,
    HMS,
    RuStore,
}
