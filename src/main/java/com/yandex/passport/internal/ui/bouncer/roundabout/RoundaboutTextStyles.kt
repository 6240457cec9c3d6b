/*
 * Holds reusable view binders that set a roundabout text view's size, its color resource and the
 * font resource named by a CoreIds entry. Each binder casts the view it gets, so applying one to a
 * view of another type throws ClassCastException, and chipTextStyle needs a Chip.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.widget.TextView
import view.binding.ViewBinder
import com.google.android.material.chip.Chip
import com.yandex.passport.R
import app.ids.core.CoreIds
import app.view.setFontResource
import app.view.setTextColorRes

internal object RoundaboutTextStyles {

    /**
     * titleTextStyle and primaryTextStyle set identical values (16 sp, primary color,
     * headerHeight), yet are separate binders, so changing one leaves the other as it is.
     */
    val titleTextStyle = ViewBinder { view ->
        (view as TextView).run {
            textSize = 16.0F
            setTextColorRes(R.color.passport_roundabout_text_primary)
            setFontResource(CoreIds.headerHeight)
        }
    }

    val primaryTextStyle = ViewBinder { view ->
        (view as TextView).run {
            textSize = 16.0F
            setTextColorRes(R.color.passport_roundabout_text_primary)
            setFontResource(CoreIds.headerHeight)
        }
    }

    /**
     * This is the only style that uses the secondary color; the 14 sp size it shares with
     * chipTextStyle.
     */
    val secondaryTextStyle = ViewBinder { view ->
        (view as TextView).run {
            textSize = 14.0F
            setTextColorRes(R.color.passport_roundabout_text_secondary)
            setFontResource(CoreIds.itemSpacing)
        }
    }

    val chipTextStyle = ViewBinder { view ->
        (view as Chip).run {
            textSize = 14.0F
            setTextColorRes(R.color.passport_roundabout_text_primary)
            setFontResource(CoreIds.itemSpacing)
        }
    }

    /**
     * At 12 sp, the caption is the smallest of these sizes.
     */
    val captionTextStyle = ViewBinder { view ->
        (view as TextView).run {
            textSize = 12.0F
            setTextColorRes(R.color.passport_roundabout_text_primary)
            setFontResource(CoreIds.itemSpacing)
        }
    }
}
