/*
 * Styles a TextView with 16sp text, a fixed colour and font resource, extra line spacing and
 * vertical centring.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.context.AppContextHolder
import app.ids.core.CoreIds
import app.view.setFontResource
import app.view.setLineSpacingExtra
import app.view.setTextColorRes
import com.yandex.passport.R
import view.binding.ViewBinder

class TextStyleApplier : ViewBinder {
    override fun bind(view: View) {
        // A view that is not a TextView makes this cast throw ClassCastException.
        with(view as TextView) {
            textSize = 16f
            setTextColorRes(R.color.passport_logout_primary)
            setFontResource(CoreIds.headerHeight)
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 1sp becomes pixels scaled by the display
            // density and the user's font scale.
            setLineSpacingExtra(TypedValue.applyDimension(2, 1f, AppContextHolder.displayMetrics()))
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
