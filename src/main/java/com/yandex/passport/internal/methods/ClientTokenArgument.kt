package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.ClientToken

/**
 * Wraps a ClientToken as an Argument bound to ClientTokenProperty.
 */
internal class ClientTokenArgument(token: ClientToken) : Argument<ClientToken>(ClientTokenProperty, token)
