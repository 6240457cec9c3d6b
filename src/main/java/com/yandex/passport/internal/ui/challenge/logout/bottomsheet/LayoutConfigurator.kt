/*
 * Gives a view LinearLayout parameters that wrap its height, fill the remaining row width, centre
 * it vertically and add a 16dp start margin.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.context.AppContextHolder
import app.ui.dsl.LinearLayoutComponent
import app.ui.dsl.MarginLayoutParamsUtils

internal class LayoutConfigurator(private val h: LinearLayoutComponent) : (View) -> Unit {

    override fun invoke(view: View): Unit {
        val params = h.layoutParams(-2, -2)
        // The cast assumes h returns LinearLayout.LayoutParams; any other type throws
        // ClassCastException.
        val linearParams = params as LinearLayout.LayoutParams
        linearParams.height = -2
        // Width 0 with weight 1 gives this view all the width left after its siblings.
        linearParams.width = 0
        linearParams.weight = 1f
        linearParams.gravity = Gravity.CENTER_VERTICAL
        // 16dp start margin
        MarginLayoutParamsUtils.setMarginStart(
            linearParams,
            (16 * AppContextHolder.displayMetrics().density).toInt()
        )
        view.layoutParams = params
    }
}
