/*
 * Builds one account row. It has an icon in the top-start corner, a single-line title and a
 * subtitle of up to two lines stacked beside the icon, a chip group spanning the row beneath, and
 * an empty spacer under the chips. The views come from the factory objects and are added to the
 * layout as the properties initialise, in declaration order. So every view exists before
 * applyConstraints positions them against each other and parentId. configureLayout styles the
 * container itself. makeChip only builds a chip, and adding it to chipGroup is left to the caller.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.view.setBackgroundRes
import app.view.wrapWithTheme
import app.context.AppContextHolder
import app.constraint.ChainStyle
import constraints.ConstraintItem
import app.constraint.ConstraintScope
import app.constraint.ConstraintScope.Side
import com.google.android.material.chip.Chip
import com.yandex.passport.R
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDimens
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles

class AccountItemView(private val context: Context) : ConstraintItem(context) {
    // Each view is created with the default theme and style and added to the layout before it is configured.
    val icon: ImageView = (ImageViewFactory.createView12(ctx.wrapWithTheme(0), 0, 0).also { addToLayout(it) } as ImageView).apply {
        // Starts with a placeholder drawable; the property is public, so callers can swap the
        // image later.
        setImageResource(R.drawable.passport_icon_user_unknown)
    }

    val title: TextView = (TitleTextViewFactory.createView14(ctx.wrapWithTheme(0), 0, 0).also { addToLayout(it) } as TextView).apply {
        id = R.id.passport_roundabout_account_title
        RoundaboutTextStyles.primaryTextStyle.applyTo(this)
        // The width comes from width(0) in applyConstraints, which stretches the title exactly
        // between the icon's end and the parent's end. A long name is therefore cut there with a
        // trailing ellipsis instead of widening the row.
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Direction follows the device locale rather than the first strong character of the text,
        // so a name in another script keeps the same alignment as the rest of the row.
        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    val subtitle: TextView = (SubtitleTextViewFactory.createView15(ctx.wrapWithTheme(0), 0, 0).also { addToLayout(it) } as TextView).apply {
        id = R.id.passport_roundabout_account_subtitle
        RoundaboutTextStyles.secondaryTextStyle.applyTo(this)
        ellipsize = TextUtils.TruncateAt.END
        // Unlike the title, the subtitle may wrap once before the end ellipsis applies.
        maxLines = 2
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    val chipGroup: MaxLinesChipGroup = (ChipGroupFactory.createView16(ctx.wrapWithTheme(0), 0, 0).also { addToLayout(it) } as MaxLinesChipGroup).apply {
        id = R.id.passport_roundabout_order_flow
        maxLines = 2
        // Chip spacing is in pixels: 4dp is multiplied by density and truncated by toInt, so at
        // density 2.625 it becomes 10 px, not 10.5.
        setChipSpacing((4 * AppContextHolder.displayMetrics().density).toInt())
    }

    // Spacer below the chip group
    private val space: Space = SpaceFactory.createView13(ctx.wrapWithTheme(0), 0, 0).also { addToLayout(it) } as Space

    /**
     * Returns a new chip sized in dp for the current density that only displays its text. It is
     * not added anywhere, so the caller must put it into chipGroup. It is built with the
     * constructor's context, not the themed wrapper the other views get.
     */
    fun makeChip(title: String): Chip {
        return Chip(context).apply {
            // Each size is a dp value times density. maxWidth and minHeight are truncated to Int,
            // while the chip-specific Float properties keep the fraction. A title wider than 200dp
            // is ellipsized at its end.
            maxWidth = (200 * AppContextHolder.displayMetrics().density).toInt()
            minHeight = (24 * AppContextHolder.displayMetrics().density).toInt()
            chipMinHeight = (24 * AppContextHolder.displayMetrics().density)
            chipIconSize = (14 * AppContextHolder.displayMetrics().density)
            chipStartPadding = (6 * AppContextHolder.displayMetrics().density)
            chipEndPadding = (6 * AppContextHolder.displayMetrics().density)
            iconStartPadding = (2 * AppContextHolder.displayMetrics().density)
            iconEndPadding = (2 * AppContextHolder.displayMetrics().density)
            textStartPadding = (3 * AppContextHolder.displayMetrics().density)
            RoundaboutTextStyles.chipTextStyle.applyTo(this)
            ellipsize = TextUtils.TruncateAt.END
            text = title
            // Disabling the minimum touch target and passing 0 stop the chip from being padded out
            // to an accessible tap size, so it stays at the 24dp set above; it takes no clicks
            // anyway.
            setEnsureMinTouchTargetSize(false)
            ensureAccessibleTouchTarget(0)
            isClickable = false
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(8 * AppContextHolder.displayMetrics().density)
            // A transparent ripple and a null state list animator remove press feedback and
            // pressed-elevation changes.
            rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            stateListAnimator = null
            chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.passport_roundabout_background))
            // Vertical padding is zeroed so chipMinHeight alone sets the height; horizontal
            // padding is left as it was.
            setPadding(paddingLeft, 0, paddingRight, 0)
        }
    }


    /**
     * width(0) is ConstraintLayout's match-constraint size, stretching a view between its start
     * and end constraints, and height(-2) is wrap content. Margins are dp times density truncated
     * to Int, e.g. 12dp at density 2.0 gives 24 px.
     */
    override fun ConstraintScope.applyConstraints() {
        icon {
            width(RoundaboutDimens.iconSize())
            height(RoundaboutDimens.iconSize())
            connect(
                (Side.TOP to Side.TOP).ofId(parentId).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.START to Side.START).ofId(parentId).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
            )
        }

        // The chain is bounded by the icon's top and bottom and uses the packed style. This keeps
        // title and subtitle together as one block inside the icon's height rather than spreading
        // them apart.
        verticalChain(
            ConstraintScope.Chain.Start(icon.id),
            ConstraintScope.Chain.End(icon.id),
            ChainStyle.PACKED
        ) {
            view(subtitle)
            view(title)
        }

        // Title starts on the icon's top, begins 12dp after the icon and ends 12dp before the
        // parent. Its bottom is tied to the subtitle's top with a 2dp gap.
        title {
            width(0)
            height(-2)
            connect(
                (Side.TOP to Side.TOP).ofView(icon),
                (Side.START to Side.END).ofView(icon).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.END to Side.END).ofId(parentId).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.BOTTOM to Side.TOP).ofView(subtitle).withMargin((2 * AppContextHolder.displayMetrics().density).toInt()),
            )
        }

        // Subtitle's bottom is tied to the icon's bottom, so the text pair is bounded by the
        // icon's height at both ends.
        subtitle {
            width(0)
            height(-2)
            margin(0)
            connect(
                (Side.TOP to Side.BOTTOM).ofView(title),
                (Side.START to Side.END).ofView(icon).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.END to Side.END).ofId(parentId).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.BOTTOM to Side.BOTTOM).ofView(icon),
            )
        }

        // The chip group hangs 12dp below the icon, not below the text, and spans the whole row
        // with 12dp on each side.
        chipGroup {
            width(0)
            height(-2)
            connect(
                (Side.TOP to Side.BOTTOM).ofView(icon).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.START to Side.START).ofId(parentId).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
                (Side.END to Side.END).ofId(parentId).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
            )
        }


        // A 0×0 view whose only constraint is 12dp under the chip group. When the container wraps
        // its content, that margin keeps 12dp of room below the chips.
        space {
            width(0)
            height(0)
            connect(
                (Side.TOP to Side.BOTTOM).ofView(chipGroup).withMargin((12 * AppContextHolder.displayMetrics().density).toInt()),
            )
        }
    }

    override fun ConstraintLayout.configureLayout() {
        // The whole row takes clicks and gets its background drawable; clipToPadding keeps
        // children from drawing into the padding.
        isClickable = true
        setBackgroundRes(R.drawable.passport_roundabout_account)
        clipToPadding = true
    }
}
