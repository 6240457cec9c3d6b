package com.yandex.passport.internal.ui.bouncer.roundabout

import android.view.View
import app.view.ViewAttachable

/** Adds [view] to the screen this builder builds (the roundabout's views' DSL). */
internal fun ViewAttachable.addToParent(view: View) = attachView(view)
