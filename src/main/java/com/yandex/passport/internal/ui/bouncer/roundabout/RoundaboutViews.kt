package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.view.View
import app.slot.Slab
import app.slot.createSlab
import app.view.LayoutParamsHolder
import app.view.ViewAttachable
import com.yandex.passport.common.time.Duration

/** Adds [view] to the screen this builder builds (the roundabout's views' DSL). */
internal fun ViewAttachable.addToParent(view: View) = attachView(view)

/** Adds [view] to the screen this builder builds. */
internal fun ViewAttachable.attachTo(view: View) = attachView(view)

/** Adds [view] to this layout, with its own layout params or wrap-content ones. */
internal fun LayoutParamsHolder.attachTo(view: View) = with(this) { view.attachView() }

/** The display's density (pixels per dp) of this context. */
internal val Context.density: Float get() = resources.displayMetrics.density

/** An empty slab (a hidden placeholder) for a holder that shows nothing. */
internal fun createSlab(context: Context): Slab = context.createSlab()

/** A duration of [days], [hours], [minutes], [seconds] and [millis], summed. */
internal fun durationOf(days: Int, hours: Int, minutes: Int, seconds: Int, millis: Int): Duration =
    Duration(h = days * 24 + hours, m = minutes, s = seconds, ms = millis)
