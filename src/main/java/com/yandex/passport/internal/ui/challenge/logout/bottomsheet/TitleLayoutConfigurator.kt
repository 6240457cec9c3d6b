/*
 * Gives a title TextView wrap-content width and height inside a LinearLayout, with no margins, no
 * gravity and no caller hook.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import android.widget.TextView

import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class TitleLayoutConfigurator(@JvmField val h: LinearLayoutComponent) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(_this__: TextView) {
        // Both fields are set again below, so the result is wrap-content in both directions
        // whatever createLayoutParams returns.
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams
        with(config) {
            width = LinearLayout.LayoutParams.WRAP_CONTENT;
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        _this__.layoutParams = config
    }
}
