package com.yandex.passport.internal.methods

/**
 * Wraps the OAuth token string as an Argument bound to OauthTokenParam.
 */
class OauthTokenMethod(oauthToken: String) : Argument<String>(OauthTokenParam, oauthToken)
