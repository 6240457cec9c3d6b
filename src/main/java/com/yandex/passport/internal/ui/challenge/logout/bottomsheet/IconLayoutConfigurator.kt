/*
 * Sizes an ImageView to wrap its content with small margins. It edits the view's current margin
 * params in place, or installs new ones when the view has none. One shared INSTANCE serves every
 * caller because the class holds no state.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.ViewGroup
import android.widget.ImageView

import app.context.AppContextHolder
import app.ui.dsl.MarginLayoutParamsUtils

import kotlin.jvm.internal.Lambda

internal class IconLayoutConfigurator : Lambda<Unit>(1), Function1<ImageView, Unit> {
    override fun invoke(_this__: ImageView) {
        val layoutParams = _this__.layoutParams;
        val config: ViewGroup.MarginLayoutParams;
        // Reusing the existing params keeps any other fields already on them; only size and
        // margins change below.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            config = layoutParams
        } else {
            config = ViewGroup.MarginLayoutParams(-2, -2)
            // Assigned before the edits; from then on the same object is mutated directly.
            _this__.layoutParams = config
        }
        with(config) {
            width = -2;
            height = -2
        }
        MarginLayoutParamsUtils.applyMargin(config, (4 * AppContextHolder.displayMetrics().density).toInt());
        // Written after applyMargin, so the top margin ends up as 1dp whatever applyMargin set for
        // it. At density 0.75 this truncates to 0 px.
        config.topMargin = (1 * AppContextHolder.displayMetrics().density).toInt();
    }

    companion object {
        @JvmField
        val INSTANCE = IconLayoutConfigurator();
    }
}
