/*
 * Carries client credentials that may be null into a call's Bundle through
 * ClientCredentialsProperty.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.ClientCredentials

internal class ClientCredentialsArgument(credentials: ClientCredentials?) : Argument<ClientCredentials?>(ClientCredentialsProperty, credentials)
