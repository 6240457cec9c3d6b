/*
 * Sizes a plain View as a full-width block 32dp tall in a LinearLayout, serving as vertical
 * spacing; there is no caller hook, so the size is fixed.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.widget.LinearLayout

import app.context.AppContextHolder
import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class DividerConfigurator(@JvmField val h: LinearLayoutComponent) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(_this__: View) {
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams;
        with(config) {
            width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Density 3 gives 96 px; fractional results are truncated.
            height = (32 * AppContextHolder.displayMetrics().density).toInt()
        }
        _this__.layoutParams = config;
    }
}
