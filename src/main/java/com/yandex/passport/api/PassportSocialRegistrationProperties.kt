package com.yandex.passport.api

/**
 * Registration of a social account: the account to complete and the message shown with it.
 */
interface PassportSocialRegistrationProperties {
    val uid: PassportUid?
    val message: String?

    interface Builder : PassportSocialRegistrationProperties {
        override var uid: PassportUid?
        override var message: String?
    }
}
