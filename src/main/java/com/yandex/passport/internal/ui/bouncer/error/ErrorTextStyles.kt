/*
 * Holds two reusable ViewBinder text styles for the error slab. They are identical except for the
 * text color resource: secondary and primary. Each one casts its view to TextView and sets the
 * size, color, font and extra line spacing.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.util.TypedValue
import android.widget.TextView
import view.binding.ViewBinder
import com.yandex.passport.R
import app.metrics.displayMetrics
import app.ids.core.CoreIds
import app.view.setFontResource
import app.view.setLineSpacingExtra
import app.view.setTextColorRes

internal object ErrorTextStyles {

    val secondaryTextStyle = ViewBinder { view ->
        view as TextView
        // The textSize setter takes sp, so this is 14sp.
        view.textSize = 14.0f
        view.setTextColorRes(R.color.passport_error_slab_text_secondary)
        view.setFontResource(CoreIds.headerHeight)
        // applyDimension turns 1sp into pixels with the current display metrics, so the extra
        // spacing scales with the user's font scale.
        view.setLineSpacingExtra(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, displayMetrics()))
    }

    val primaryTextStyle = ViewBinder { view ->
        view as TextView
        view.textSize = 14.0f
        view.setTextColorRes(R.color.passport_error_slab_text_primary)
        view.setFontResource(CoreIds.headerHeight)
        view.setLineSpacingExtra(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, displayMetrics()))
    }
}
