package com.yandex.passport.api

/**
 * A client id and secret pair, both kept in the encrypted form the host was given them in.
 */
interface Credentials {
    val encryptedId: String
    val encryptedSecret: String
}
