/*
 * A ParcelableProperty over ClientCredentials; ClientCredentialsArgument writes a possibly null
 * value through it.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.ClientCredentials

internal object ClientCredentialsProperty : ParcelableProperty<ClientCredentials>(
    "client-credentials"
)
