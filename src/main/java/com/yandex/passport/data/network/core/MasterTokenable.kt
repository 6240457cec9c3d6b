package com.yandex.passport.data.network.core

/**
 * Parameters of a request made with a master token, given as its plain value.
 */
interface MasterTokenable {
    val masterTokenValue: String?
}
