package com.yandex.passport.api

import com.yandex.passport.internal.credentials.Credentials2

/**
 * Creates [Credentials] from an encrypted id and an encrypted secret.
 */
public fun create(encryptedId: String, encryptedSecret: String): Credentials {
    // Both encrypted strings are passed to Credentials2 unchanged.
    return Credentials2(encryptedId, encryptedSecret)
}
