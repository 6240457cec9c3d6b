package com.yandex.passport.api

/**
 * What the logout screen is opened with: the account to log out and how the screen looks.
 */
interface UnsubscribeMailingStatus {
    val uid: PassportUid
    val theme: PassportTheme
    val source: String?

    /**
     * Whether the screen offers logging out of the whole device besides this app.
     */
    val canLogoutOnDevice: Boolean
    val progressProperties: PassportProgressProperties
    val headers: Map<String, String>

    interface Builder : UnsubscribeMailingStatus {
        override var uid: PassportUid
        override var theme: PassportTheme
        override var source: String?
        override var canLogoutOnDevice: Boolean
        override var progressProperties: PassportProgressProperties
        override var headers: Map<String, String>
    }
}
