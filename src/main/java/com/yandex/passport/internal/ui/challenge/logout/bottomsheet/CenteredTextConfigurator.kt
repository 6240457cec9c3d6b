/*
 * Gives a TextView wrap-content size and horizontal centering inside a LinearLayout, then lets the
 * caller's block adjust the params before they are assigned.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout
import android.widget.TextView

import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class CenteredTextConfigurator(@JvmField val h: LinearLayoutComponent, @JvmField val l: Function1<LinearLayout.LayoutParams, Unit>) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(_this_applyCenteredText: TextView) {
        val l_ = l;
        val config = h.createLayoutParams(-2, -2) as LinearLayout.LayoutParams
        with(config) {
            width = LinearLayout.LayoutParams.WRAP_CONTENT;
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // 1 is Gravity.CENTER_HORIZONTAL; the caller's block, which runs next, may still
            // replace it.
            gravity = 1
        }
        l_.invoke(config);
        _this_applyCenteredText.layoutParams = config;
    }
}
