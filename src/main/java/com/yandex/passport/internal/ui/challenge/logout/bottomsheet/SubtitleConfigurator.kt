/*
 * Sets a subtitle TextView's LinearLayout params: the component's wrap-content params, then the
 * caller's block, then an 8dp bottom margin that separates the subtitle from the next view.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import android.widget.TextView

import app.context.AppContextHolder
import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class SubtitleConfigurator(@JvmField val h: LinearLayoutComponent, @JvmField val l: Function1<LinearLayout.LayoutParams, Unit>) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(_this_applySubtitle: TextView) {
        val l_ = l;
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams;
        l_.invoke(config);
        // Applied after the block, so the block cannot change the bottom margin; density 3 gives
        // 24 px.
        config.bottomMargin = (8 * AppContextHolder.displayMetrics().density).toInt();
        _this_applySubtitle.layoutParams = config;
    }
}
