/*
 * Builds one horizontal row holding a placeholder user icon followed by a single-line title, with
 * every size derived from screen density. The icon and title are created and styled as field
 * initializers. createRoot then builds the LinearLayout and gives each child its layout params,
 * and onRootCreated sets the row background. Callers reach the title through titleView.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppContextHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.LinearLayoutComponent
import app.ui.dsl.marginEnd as setEndMargin
import app.ui.dsl.marginStart as setStartMargin
import app.ui.dsl.marginVertical as setVerticalMargins
import app.view.ViewAttachable
import app.view.setBackgroundRes
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDimens
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles

class PhonishRoundaboutItem(context: Context) : LazyRootView(context) {

    // Child views are handed to the parent when this item is itself a view container.
    private val icon = ImageViewFactory.createImageView(ctx.wrapWithTheme(0), 0, 0).also {
        (this as Any as? ViewAttachable)?.attach(it)
    }.apply {
        applyIconStyle()
    }

    /**
     * Both style integers are zero, so TextViewFactory takes its unstyled table and returns an
     * AppCompatTextView.
     */
    private val title = TextViewFactory.createTextView(ctx.wrapWithTheme(0), 0, 0).also {
        (this as Any as? ViewAttachable)?.attach(it)
    }.apply {
        applyTitleStyle()
    }

    /**
     * The cast to LinearLayout holds because createRoot returns a LinearLayout.
     */
    override fun View.onRootCreated() {
        (this as LinearLayout).applyAccountBackground()
    }

    val titleView: TextView get() = title

    private fun ImageView.applyIconStyle() {
        setImageResource(R.drawable.passport_icon_user_unknown)
        // Sets end padding to 4dp and keeps start, top and bottom; at density 2.0 that is (4 *
        // 2.0).toInt() = 8 px.
        setPaddingRelative(paddingStart, paddingTop, (4 * AppContextHolder.displayMetrics().density).toInt(), paddingBottom)
        // Then sets bottom padding to 4dp, keeping left, top and right as they now read.
        setPadding(paddingLeft, paddingTop, paddingRight, (4 * AppContextHolder.displayMetrics().density).toInt())
    }


    private fun TextView.applyTitleStyle() {
        id = R.id.passport_roundabout_phonish_title

        RoundaboutTextStyles.primaryTextStyle.applyTo(this)

        // Truncation and single-line mode are set after the shared text style, so they are the
        // last values written to the view.
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
    }

    fun LinearLayout.applyAccountBackground() {
        setBackgroundRes(R.drawable.passport_roundabout_account)
    }

    override fun ContextProvider.createRoot(): LinearLayout {
        val layout = LinearLayoutComponent(this.ctx.wrapWithTheme(0), 0, 0)
        if (this is ViewAttachable) {
            this.attach(layout)
        }
        layout.orientation = LinearLayout.HORIZONTAL

        layout.controlled(icon) {
            val params = layout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            (params as LinearLayout.LayoutParams).apply {
                // The icon is a square of iconSize() on both sides, replacing the WRAP_CONTENT
                // values passed to createLayoutParams.
                width = RoundaboutDimens.iconSize()
                height = RoundaboutDimens.iconSize()

                // 12dp on every side; at density 3.0 each margin is 36 px.
                setStartMargin((12 * AppContextHolder.displayMetrics().density).toInt())
                setEndMargin((12 * AppContextHolder.displayMetrics().density).toInt())

                setVerticalMargins((12 * AppContextHolder.displayMetrics().density).toInt())
            }
            layoutParams = params
        }

        layout.controlled(title) {
            val params = layout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            (params as LinearLayout.LayoutParams).apply {
                height = WRAP_CONTENT
                // MATCH_PARENT width lets the title fill the row's remaining width, so long text
                // ellipsizes at its end.
                width = MATCH_PARENT

                setEndMargin((12 * AppContextHolder.displayMetrics().density).toInt())

                gravity = Gravity.CENTER_VERTICAL or Gravity.START
            }
            layoutParams = params
        }

        return layout
    }
}
