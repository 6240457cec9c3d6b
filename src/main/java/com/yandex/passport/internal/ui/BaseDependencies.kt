package com.yandex.passport.internal.ui

import android.app.Activity

/** What a screen's graph is built from: the screen itself ([activity]) and, in a subclass, its extras. */
open class BaseDependencies(val activity: Activity)
