/*
 * Chooses the h_2 for an account. Corporate accounts get a new one built by b from the default's
 * config, whose options extra carries a GET request with an OAuth Authorization header under
 * KEY_KTOR_REQUEST_DATA. Everyone else gets the default. Each helper receives the receiver of the
 * previous lambda.
 */
package app.ui

import app.config2.b
import app.config2.h_2
import app.config2.m_2
import api.query.CurrentAccount
import e8.b_2
import e8.c
import io.ktor.http.HttpMethod
import k8.l_2
import image.options.c_2

fun withImageLoaderConfig(
    account: CurrentAccount?,
    defaultImageLoader: h_2
): h_2 {
    // A null account or passport makes this false, so the default is returned.
    return if (account?.passport?.isCorp() == true) {
        b {
            configureImageLoader(defaultImageLoader, account, this)
        }
    } else {
        defaultImageLoader
    }
}

private fun configureImageLoader(
    defaultImageLoader: h_2,
    account: CurrentAccount,
    imageLoaderBuilder: m_2
) {
    // Starts from the default's config.
    imageLoaderBuilder.h(defaultImageLoader.config, false, false, true, false)
    imageLoaderBuilder.e {
        configureComponents(
            imageLoaderBuilder,
            account,
            this
        )
    }
}

private fun configureComponents(
    imageLoaderBuilder: m_2,
    account: CurrentAccount,
    componentBuilder: b_2
) {
    imageLoaderBuilder.g { configureOptions(account, this) }
    componentBuilder.c()
}

private fun configureOptions(
    account: CurrentAccount,
    optionsBuilder: c_2
) {
    optionsBuilder.c { addRequestDataExtra(account, this) }
}

private fun addRequestDataExtra(
    account: CurrentAccount,
    extra: MutableMap<String, Any>
) {
    extra["KEY_KTOR_REQUEST_DATA"] = l_2(
        HttpMethod.Get,
        mapOf(
            "Authorization" to "OAuth ${account.token}",
        )
    )
}
