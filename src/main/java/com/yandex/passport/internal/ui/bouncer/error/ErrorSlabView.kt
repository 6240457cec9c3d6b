/*
 * Builds a bordered error panel with an image in the top-end corner, a hint text beside it, and
 * four text rows stacked below. Each view is created and added to the layout as its field
 * initializes, so children are added in declaration order. constrainChildren then places every
 * child relative to the parent or to the view above it, and applyLayout sets the panel's padding
 * and background. Only the hint gets its text here; the datetime, app id, details and device id
 * views are public so code holding the panel can fill them.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.constraint.ConstraintScope
import app.constraint.ConstraintScope.Side
import app.constraint.ConstraintSlab
import app.metrics.displayMetrics
import app.view.createView
import app.view.setBackgroundRes
import app.view.setTextRes
import app.view.wrapWithTheme
import com.yandex.passport.R

internal class ErrorSlabView(
    activity: Activity
) : ConstraintSlab(activity) {

    /**
     * The image gets no id of its own; the other children refer to it directly as a constraint
     * target.
     */
    val imageView: ImageView = createView<ImageView>(wrapWithTheme(ctx, 0), 0, 0).apply {
        addToLayout(this)
        setImageResource(R.drawable.passport_error_slab_copy)
    }

    val hintView: TextView = createView<TextView>(wrapWithTheme(ctx, 0), 0, 0).apply {
        val viewId = R.id.passport_error_slab_hint
        // The id is assigned only when the resource value is not -1, so otherwise the view keeps
        // its default id.
        if (viewId != -1) {
            id = viewId
        }
        addToLayout(this)
        setTextRes(R.string.passport_error_slab_hint_text)
        ErrorTextStyles.secondaryTextStyle.applyTo(this)
    }

    /**
     * No text is set here, so this row stays empty until a caller writes to it.
     */
    val datetimeView: TextView = createView<TextView>(wrapWithTheme(ctx, 0), 0, 0).apply {
        val viewId = R.id.passport_error_slab_datetime
        if (viewId != -1) {
            id = viewId
        }
        addToLayout(this)
        ErrorTextStyles.primaryTextStyle.applyTo(this)
    }

    val appIdView: TextView = createView<TextView>(wrapWithTheme(ctx, 0), 0, 0).apply {
        val viewId = R.id.passport_error_slab_app_id
        if (viewId != -1) {
            id = viewId
        }
        addToLayout(this)
        ErrorTextStyles.primaryTextStyle.applyTo(this)
    }

    val detailsView: TextView = createView<TextView>(wrapWithTheme(ctx, 0), 0, 0).apply {
        val viewId = R.id.passport_error_slab_details
        if (viewId != -1) {
            id = viewId
        }
        addToLayout(this)
        ErrorTextStyles.primaryTextStyle.applyTo(this)
        // Long details are cut to three lines and end with an ellipsis, which keeps the panel
        // height bounded.
        maxLines = 3
        ellipsize = TextUtils.TruncateAt.END
    }

    val deviceIdView: TextView = createView<TextView>(wrapWithTheme(ctx, 0), 0, 0).apply {
        val viewId = R.id.passport_error_slab_device_id
        if (viewId != -1) {
            id = viewId
        }
        addToLayout(this)
        ErrorTextStyles.primaryTextStyle.applyTo(this)
    }

    override fun ConstraintScope.constrainChildren() {
        // Margins are given in dp and converted to pixels with truncation, e.g. 3 dp at density
        // 2.75 gives 8.25, which becomes 8 px.
        imageView {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                (Side.TOP to Side.TOP of parentId) withMargin (3f * displayMetrics.density).toInt(),
                (Side.END to Side.END of parentId) withMargin (3f * displayMetrics.density).toInt()
            )
        }

        hintView {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The end edge stops 15 dp before the image's start and the width is MATCH_CONSTRAINT,
            // so the hint wraps beside the image instead of running under it.
            connect(
                Side.TOP to Side.TOP of parentId,
                Side.START to Side.START of parentId,
                (Side.END to Side.START of imageView) withMargin (15 * displayMetrics.density).toInt()
            )
        }

        datetimeView {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            verticalBias = 0f
            // This row starts at the hint's start edge but runs to the parent's end, so it can use
            // the width under the image.
            connect(
                (Side.TOP to Side.BOTTOM of hintView) withMargin (16 * displayMetrics.density).toInt(),
                Side.START to Side.START of hintView,
                Side.END to Side.END of parentId
            )
        }

        appIdView {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Each row below hangs from the bottom of the previous row with an 8 dp gap and copies
            // its start edge, so moving or resizing one row shifts every row beneath it.
            connect(
                (Side.TOP to Side.BOTTOM of datetimeView) withMargin (8 * displayMetrics.density).toInt(),
                Side.START to Side.START of datetimeView,
                Side.END to Side.END of parentId
            )
        }

        detailsView {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                (Side.TOP to Side.BOTTOM of appIdView) withMargin (8 * displayMetrics.density).toInt(),
                Side.START to Side.START of appIdView,
                Side.END to Side.END of parentId
            )
        }

        deviceIdView {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            connect(
                (Side.TOP to Side.BOTTOM of detailsView) withMargin (8 * displayMetrics.density).toInt(),
                Side.START to Side.START of detailsView,
                Side.END to Side.END of parentId
            )
        }
    }

    override fun ConstraintLayout.applyLayout() {
        // 16 dp of padding on all sides, e.g. 48 px at density 3; children connected to parentId
        // sit inside this padding.
        val padding = (16 * displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundRes(R.drawable.passport_error_slab_details_background)
    }

}
