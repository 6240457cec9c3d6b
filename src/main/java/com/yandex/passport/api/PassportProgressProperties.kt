package com.yandex.passport.api

/**
 * Look of the progress shown while the library works.
 */
interface PassportProgressProperties {
    val animation: BackgroundType
    val size: LayoutSize
    val background: Background
    val showCancelButton: Boolean
}
