/*
 * Wraps a caller's params block so that it runs after the defaults of full width and a 56dp
 * height, which lets the block override either value.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.LinearLayout

import app.context.AppContextHolder

import kotlin.jvm.internal.Lambda

internal class LayoutParamsConfigurator(@JvmField val l: Function1<LinearLayout.LayoutParams, Unit>) : Lambda<Unit>(1), Function1<LinearLayout.LayoutParams, Unit> {
    override fun invoke(_this_applyLayout: LinearLayout.LayoutParams) {
        _this_applyLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Density 2.5 gives 140 px.
        _this_applyLayout.height = (56 * AppContextHolder.displayMetrics().density).toInt();
        l.invoke(_this_applyLayout);
    }
}
