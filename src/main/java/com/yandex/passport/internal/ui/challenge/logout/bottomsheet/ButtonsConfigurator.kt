/*
 * Sets the layout params of a button row inside a LinearLayout: full width and wrapped height
 * first, then the caller's adjustments, then a fixed 24dp bottom margin.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout

import app.context.AppContextHolder
import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class ButtonsConfigurator(@JvmField val h: LinearLayoutComponent, @JvmField val l: Function1<LinearLayout.LayoutParams, Unit>) : Lambda<Unit>(1), Function1<LinearLayout, Unit> {
    override fun invoke(_this_applyButtons: LinearLayout) {
        val l_ = l;
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams;
        with(config) {
            width = LinearLayout.LayoutParams.MATCH_PARENT;
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        // Runs after the defaults, so the caller can change width or height. It runs before the
        // margin, so any bottomMargin it sets is replaced.
        l_.invoke(config);
        // At density 2.75 this gives 66 px; toInt truncates any fraction.
        config.bottomMargin = (24 * AppContextHolder.displayMetrics().density).toInt();
        _this_applyButtons.layoutParams = config;
    }
}
