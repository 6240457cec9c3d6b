/*
 * Sets a footer TextView's LinearLayout params: it starts from the component's wrap-content
 * params, lets the caller's block change them, then forces a 24dp bottom margin.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import android.widget.TextView

import app.context.AppContextHolder
import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class FooterConfigurator(@JvmField val h: LinearLayoutComponent, @JvmField val l: Function1<LinearLayout.LayoutParams, Unit>) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(_this_applyFooter: TextView) {
        val l_ = l;
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams;
        // No width or height is set first, so the block sees whatever createLayoutParams(-2, -2)
        // returned.
        l_.invoke(config);
        // Set after the block, so it overrides any bottomMargin the block chose.
        config.bottomMargin = (24 * AppContextHolder.displayMetrics().density).toInt();
        _this_applyFooter.layoutParams = config;
    }
}
