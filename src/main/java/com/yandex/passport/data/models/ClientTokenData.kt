/*
 * Pairs a client token value with the decrypted client id string.
 */
package com.yandex.passport.data.models

data class ClientTokenData(val value: String, val decryptedClientId: String)
