/*
 * Binds one account row of the roundabout list. bind sets a tap that sends SelectAccount with the
 * item's account and badges, and a long press that opens the delete dialog. It also renames the
 * long-click action for accessibility, then fills the texts, content description, background,
 * margins and avatar. All of this goes onto one AccountItemView per binder, themed through a
 * ContextThemeWrapper.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.context.AppContextHolder
import app.slot.BaseBinder
import app.view.setOnClickAction
import app.view.setOnLongClickAction
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog

internal class AccountItemBinder(private val activity: Activity,
                                 private val wishSource: BouncerWishSource,
                                 private val accountDeleteDialogProvider: DeleteAccountDialog
) : BaseBinder<RoundaboutItem.DefaultAccount, AccountItemView, ConstraintLayout>() {

    /**
     * The view is created eagerly, once per binder, so each bind call overwrites the listeners and
     * texts of this same view.
     */
    private val itemViews = AccountItemView(ContextThemeWrapper(activity, R.style.Theme_Passport_Roundabout))

    override val ui get() = itemViews

    override fun ConstraintLayout.createLayoutParams(): MarginLayoutParams {
        val layoutParams = this.layoutParams

        // Existing MarginLayoutParams are reused, keeping their size and vertical margins;
        // otherwise the row is full width and wraps its height.
        val marginLayoutParams = if (layoutParams is MarginLayoutParams) {
            layoutParams
        } else {
            MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }

        // Only the start and end margins are set, each 24dp in pixels.
        marginLayoutParams.marginStart = (24 * AppContextHolder.displayMetrics().density).toInt()
        marginLayoutParams.marginEnd = (24 * AppContextHolder.displayMetrics().density).toInt()

        return marginLayoutParams
    }

    override suspend fun bind(item: RoundaboutItem.DefaultAccount) {
        val itemViews = itemViews

        // Both lambdas capture this item, so a later bind replaces them with handlers for the new
        // item.
        itemViews.root.setOnClickAction { wishSource.sendWish(BouncerAction2.SelectAccount(item.masterAccount, item.badges)) }
        itemViews.root.setOnLongClickAction { accountDeleteDialogProvider.showDeleteAccountDialog(item.masterAccount, item.deleteMessageOverride) }

        // This changes only the label that accessibility services announce for long click; the
        // null command leaves the action itself untouched.
        ViewCompat.replaceAccessibilityAction(
            itemViews.root,
            AccessibilityActionCompat.ACTION_LONG_CLICK,
            activity.getText(R.string.passport_recyclerview_item_description_long_press),
            null
        )

        // unicodeWrap isolates the name's text direction so that a right-to-left name does not
        // reorder the text around it.
        itemViews.title.text = BidiFormatter.getInstance().unicodeWrap(item.publicName)

        itemViews.bindTitle(item)
        itemViews.bindBadges(item)

        // With no badges this is an empty string, so the account description gets a blank badge
        // part; two badges are joined as "first, second".
        val badgeDescription = item.badges
            .takeIf { it.isNotEmpty() }
            ?.let {
                activity.getString(
                    R.string.passport_recyclerview_item_description_badges,
                    it.joinToString(", ") { badge -> badge.getTitle() }
                )
            }
            .orEmpty()

        // Title and subtitle are read back from the views, so this has to run after the calls that
        // set them.
        itemViews
            .root
            .contentDescription = activity.getString(
            R.string.passport_recyclerview_item_description_account,
            itemViews.title.text,
            itemViews.subtitle.text,
            badgeDescription
        )

        itemViews.bindBackground(item)
        itemViews.bindMargins(item)
        itemViews.bindAvatar(item)
    }
}
