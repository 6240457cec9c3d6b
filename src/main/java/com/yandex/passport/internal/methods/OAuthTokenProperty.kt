/*
 * Declares the string property keyed oauth-token, which OAuthTokenArgument fills with the token.
 */
package com.yandex.passport.internal.methods

internal object OAuthTokenProperty : StringBundleProperty(
    "oauth-token"
)
