package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.internal.entities.Uid
import kotlinx.parcelize.Parcelize
import com.yandex.passport.api.AuthorizationUrlProperties as PublicAuthorizationUrlProperties

/**
 * What a web authorization URL is built for: the account [uid] signed in on the web, the page
 * [returnUrl] opened, the frontend's top-level domain [tld], and the analytics parameters reported
 * with it.
 */
@Parcelize
data class AuthorizationUrlProperties(
    val uid: Uid,
    val returnUrl: String,
    val tld: String,
    val analyticsParams: Map<String, String>,
) : Parcelable {

    companion object {
        fun from(properties: PublicAuthorizationUrlProperties) = AuthorizationUrlProperties(
            uid = Uid.from2(properties.uid),
            returnUrl = properties.returnUrl,
            tld = properties.tld,
            analyticsParams = emptyMap(),
        )
    }
}
