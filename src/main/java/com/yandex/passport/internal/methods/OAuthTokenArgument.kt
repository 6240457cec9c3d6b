package com.yandex.passport.internal.methods

/**
 * Wraps the OAuth token string as an Argument bound to OAuthTokenProperty.
 */
internal class OAuthTokenArgument(oauthToken: String) : Argument<String>(OAuthTokenProperty, oauthToken)
