/*
 * Binds the single add-account row. bind attaches a tap on the title that sends AddAccount, and
 * builds the title's content description from its current text plus a resource suffix.
 * createLayoutParams gives the row 24dp margins on all four sides.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import app.context.AppContextHolder
import app.slot.BaseBinder
import app.ui.dsl.setAllMargins
import app.view.setOnClickAction
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2

internal class PlainItemBinder(
    activity: Activity,
    private val wishSource: BouncerWishSource
) : BaseBinder<RoundaboutItem.Header, AddNewAccountItem, FrameLayout>() {

    /**
     * Built once per binder from the plain activity context, without the roundabout theme wrapper
     * that AccountItemBinder uses.
     */
    private val itemViews = AddNewAccountItem(activity)

    override val ui get() = itemViews

    override fun FrameLayout.createLayoutParams(): MarginLayoutParams {
        val lp = this.layoutParams

        // Existing MarginLayoutParams are reused; otherwise the row is full width and wraps its
        // height.
        val marginLayoutParams = if (lp is MarginLayoutParams) {
            lp
        } else {
            MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        marginLayoutParams.setAllMargins((24 * AppContextHolder.displayMetrics().density).toInt())

        return marginLayoutParams
    }

    /**
     * The item is not read, so every Header renders the same way.
     */
    override suspend fun bind(item: RoundaboutItem.Header) {
        val itemViews = itemViews

        // The add-account row: a tap adds an account (BouncerAction declares no Back; the wish is AddAccount).
        itemViews.title.setOnClickAction { wishSource.sendWish(BouncerAction2.AddAccount) }

        // The description uses whatever text the title already holds: title T and suffix S give
        // "T. S.".
        run {
            val suffix = itemViews.ctx.resources.getString(R.string.passport_recyclerview_item_description)
            (itemViews.title.text.toString() + ". " + suffix + ".")
        }.also { itemViews.title.contentDescription = it }
    }
}
