package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.ClientToken

/**
 * Wraps a ClientToken as an Argument bound to PassportClientTokenMethod.
 */
class TokenMethod(token: ClientToken) : Argument<ClientToken>(PassportClientTokenMethod, token)
