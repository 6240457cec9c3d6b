/*
 * Lays out the LinearLayout container inside a horizontal scroll view: full width, wrapped height,
 * and 32dp margins above and below.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.widget.FrameLayout
import android.widget.LinearLayout

import app.context.AppContextHolder
import com.yandex.passport.common.ui.view.ThemedHorizontalScrollView

import kotlin.jvm.internal.Lambda

internal class ContainerLayoutConfigurator(@JvmField val h: ThemedHorizontalScrollView) : Lambda<Unit>(1), Function1<LinearLayout, Unit> {
    override fun invoke(_this_applyContainer: LinearLayout) {
        // HorizontalScrollView is a FrameLayout, so its children take FrameLayout.LayoutParams;
        // the -1 and -2 below are MATCH_PARENT and WRAP_CONTENT.
        val config = h.createLayoutParams(-2, -2) as FrameLayout.LayoutParams
        with(config) {
            width = -1;
            height = -2;
            // At density 2 each margin is 64 px.
            topMargin = (32 * AppContextHolder.displayMetrics().density).toInt();
            bottomMargin = (32 * AppContextHolder.displayMetrics().density).toInt()
        }
        _this_applyContainer.layoutParams = config;
    }
}
