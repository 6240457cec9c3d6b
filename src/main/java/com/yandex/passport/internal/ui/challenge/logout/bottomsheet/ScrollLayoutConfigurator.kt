/*
 * Gives a horizontal scroll view full width and wrapped height inside a LinearLayout; there is no
 * caller block, so these params are fixed.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class ScrollLayoutConfigurator(@JvmField val h: LinearLayoutComponent) : Lambda<Unit>(1), Function1<HorizontalScrollView, Unit> {
    override fun invoke(_this_applyScrollLayout: HorizontalScrollView) {
        // The cast throws ClassCastException if the component's params are not
        // LinearLayout.LayoutParams.
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams
        with(config) {
            width = LinearLayout.LayoutParams.MATCH_PARENT;
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        _this_applyScrollLayout.layoutParams = config;
    }
}
