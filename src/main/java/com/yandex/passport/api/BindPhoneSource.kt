package com.yandex.passport.api

/**
 * What the bind-phone screen is opened with.
 */
interface BindPhoneSource {
    val theme: PassportTheme
    val uid: PassportUid
    val phoneNumber: String?
    val isPhoneEditable: Boolean
    val webAmProperties: WebAmPropertiesApi?
    val partitions: PartitionSet
    val headers: Map<String, String>
}
