package com.yandex.passport.internal.helper

/**
 * Converts Turbo App https URLs to the yandexta:// scheme.
 */

abstract class TurboAppUrlHelper {

    companion object {

        /**
         * Replaces a leading https:// with yandexta://.
         */
        fun toYandexTaUrl(turboAppIdentifier: String): String {
            return turboAppIdentifier.replaceFirst("^https://".toRegex(), "yandexta://")
        }
    }
}
