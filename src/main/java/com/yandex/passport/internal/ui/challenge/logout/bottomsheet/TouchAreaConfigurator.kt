/*
 * Lays out a ViewGroup as a full-width row in a LinearLayout and then widens the area that accepts
 * its touches beyond the row's bounds. The params are applied first. A task posted to the
 * component then reads the row's hit rectangle and installs a TouchDelegate on the component.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.ViewGroup
import android.widget.LinearLayout

import app.context.AppContextHolder
import app.ui.dsl.LinearLayoutComponent

import kotlin.jvm.internal.Lambda

internal class TouchAreaConfigurator(@JvmField val h: LinearLayoutComponent, @JvmField val l: Function1<LinearLayout.LayoutParams, Unit>) : Lambda<Unit>(1), Function1<ViewGroup, Unit> {
    override fun invoke(_this_applyTouchArea: ViewGroup) {
        val l_ = l;
        // Weight 0 means the row takes no leftover space; gravity -1 below is the LinearLayout
        // default of no gravity.
        val config = LinearLayout.LayoutParams(-2, -2, 0.0f)
        with(config) {
            gravity = -1;
            width = LinearLayout.LayoutParams.MATCH_PARENT;
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        l_.invoke(config);
        // Set after the caller's block, so the 8dp top margin always wins.
        config.topMargin = (8 * AppContextHolder.displayMetrics().density).toInt();
        _this_applyTouchArea.layoutParams = config;
        val h_ = h;
        // Posted so the hit rect is read later, after the new params can take effect in layout;
        // read right away, the bounds may not reflect them yet.
        h_.post {
            expandTouchArea(_this_applyTouchArea, h_)
        }
    }

    companion object {
        // Extends the view's hit area by 14dp above and below and registers it on the parent.
        @JvmStatic
        private fun expandTouchArea(view: ViewGroup, parent: LinearLayoutComponent) {
            val hitRect = Rect();
            // The rect is in the coordinates of the view's parent, so the delegate is correct only
            // when h is that parent.
            view.getHitRect(hitRect);
            with(hitRect) {
                // At density 3 the extension is 42 px, so a rect running from 100 to 250 becomes
                // 58 to 292.
                top -= (14 * AppContextHolder.displayMetrics().density).toInt();
                bottom += (14 * AppContextHolder.displayMetrics().density).toInt()
            }
            // A view holds one TouchDelegate, so a later call on the same parent replaces this
            // one. The rectangle is not updated if the row moves afterwards.
            parent.touchDelegate = TouchDelegate(hitRect, view);
        }
    }
}
