package com.yandex.passport.api

import androidx.annotation.AnimRes

/**
 * Window animations of the library's activities.
 */
interface PassportAnimationTheme {
    @get:AnimRes val openEnterAnimation: Int
    @get:AnimRes val openExitAnimation: Int
    @get:AnimRes val closeForwardEnterAnimation: Int
    @get:AnimRes val closeForwardExitAnimation: Int
    @get:AnimRes val closeBackEnterAnimation: Int
    @get:AnimRes val closeBackExitAnimation: Int
}
