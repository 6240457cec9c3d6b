package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.view.View
import app.view.LayoutParamsHolder

/**
 * The row layouts' DSL: sets up [view] (its layout params, among others) and adds it to this
 * layout, as the layout's `initView` does.
 */
internal fun LayoutParamsHolder.controlled(view: View, init: View.() -> Unit): View = view.initView(init)
