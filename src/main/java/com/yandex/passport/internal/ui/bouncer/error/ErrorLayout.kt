/*
 * Lays out the bouncer error screen from two views it is given: a message block above a details
 * slab. The root of each view is attached as a child of this constraint component. The details
 * slab is pinned to the bottom, and the message block is stretched from the top down to the slab's
 * top. Presenters reach the inner views through messageLayout and detailsLayout, and reach
 * detailsContainer to handle taps on the whole slab.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import constraint.ConstraintComponent
import app.constraint.ConstraintScope
import app.constraint.ConstraintScope.Side
import app.metrics.displayMetrics
import app.view.setBackgroundColorRes
import app.view.wrapWithTheme

internal class ErrorLayout(
    activity: Activity,
    val detailsLayout: ErrorSlabView,
    val messageLayout: BouncerErrorView,
) : ConstraintComponent<Activity>(activity) {

    // the included root is built with a theme-wrapped context and attached to this component
    private val messageContainer = run {
        val factory: (Context, Int, Int) -> View = { _, _, _ -> messageLayout.root }
        val view = factory(wrapWithTheme(ctx, 0), 0, 0)
        addChild(view)
        // The cast requires messageLayout.root to be a LinearLayout, otherwise building the layout
        // throws ClassCastException.
        view as LinearLayout
    }

    /**
     * Public so that ErrorPresenter can attach the copy-to-clipboard click handler to the whole
     * slab.
     */
    val detailsContainer = run {
        val factory: (Context, Int, Int) -> View = { _, _, _ -> detailsLayout.root }
        val view = factory(wrapWithTheme(ctx, 0), 0, 0)
        addChild(view)
        // Requires detailsLayout.root to be a ConstraintLayout; any other type fails when the
        // layout is built.
        view as ConstraintLayout
    }

    override fun ConstraintScope.constrain() {
        // MATCH_CONSTRAINT together with the start and end links makes the slab span the padded
        // width, while its height follows its content.
        detailsContainer.invoke {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The 32dp margin is turned into pixels by hand; at density 2.0 it becomes 64px, and
            // toInt truncates any fraction.
            connect(
                //bottomToBottom of parent with a 32dp margin
                (Side.BOTTOM to Side.BOTTOM).of(parent).withMargin((32 * displayMetrics().density).toInt()),
                //startToStart of parent
                (Side.START to Side.START).of(parent),
                //endToEnd of parent
                (Side.END to Side.END).of(parent),
            )
        }

        messageContainer.invoke {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // With top tied to the parent and bottom tied to the slab, the message takes whatever
            // height the slab leaves free.
            connect(
                //topToTop of parent
                (Side.TOP to Side.TOP).of(parent),
                //bottomToTop of details container
                (Side.BOTTOM to Side.TOP).ofView(detailsContainer),
                //startToStart of parent
                (Side.START to Side.START).of(parent),
                //endToEnd of parent
                (Side.END to Side.END).of(parent),
            )
        }
    }

    override fun ConstraintLayout.style() {
        setBackgroundColorRes(R.color.passport_error_slab_background)

        // 20dp of side padding, so at density 3.0 each side gets 60px.
        val horizontalMargin = (20 * displayMetrics().density).toInt()
        // Only the sides change; the existing top and bottom padding is kept.
        setPadding(
                horizontalMargin,
                paddingTop,
                horizontalMargin,
                paddingBottom
        )
        setId(R.id.passport_zero_page)
    }
}
