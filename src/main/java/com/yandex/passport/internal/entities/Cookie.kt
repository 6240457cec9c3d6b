package com.yandex.passport.internal.entities

import android.net.Uri
import android.os.Parcelable
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * Session cookies of a web sign-in, with the environment they belong to, the page they were
 * taken on ([returnUrl]) and the host that set them.
 *
 * @param value the cookie header, `name=value` pairs separated by `;`.
 */
@Parcelize
data class Cookie(
    val environment: Environment,
    val returnUrl: String? = null,
    val value: String? = null,
    val host: String? = null,
) : Parcelable {

    /**
     * The `yandexuid` cookie out of [value], or null when it carries none.
     */
    val yandexUid: String?
        get() = value?.split(";")
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$YANDEX_UID=") }
            ?.substringAfter('=')

    companion object {
        private const val YANDEX_UID = "yandexuid"

        /** The [cookies] a web sign-in left, taken on [returnUrl], whose host set them. */
        @JvmStatic
        fun create(environment: Environment, returnUrl: String, cookies: String): Cookie {
            val uri = Uri.parse(returnUrl)
            return Cookie(environment, returnUrl, cookies, "${uri.scheme}://${uri.host}")
        }
    }
}
