/*
 * The PassportMethod over Credentials that CredentialProviderArgument writes its credentials into
 * a Bundle through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.Credentials

internal object CredentialProviderProperty : PassportMethod<Credentials>(
    "client-credential-provider", true
)
