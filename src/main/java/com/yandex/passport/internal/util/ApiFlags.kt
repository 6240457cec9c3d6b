package com.yandex.passport.internal.util

/** Switches of the library's workarounds for older Android versions. */
object ApiFlags {

    /** The workarounds are on in every build; each one checks the Android version itself. */
    @JvmStatic
    fun isEnabled(): Boolean = true
}
