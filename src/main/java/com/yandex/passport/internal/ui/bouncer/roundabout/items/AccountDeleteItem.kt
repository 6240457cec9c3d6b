/*
 * Binds a phone-only roundabout entry to one row view that is built once and reused on every bind.
 * Each bind wires a tap to send an account-selection wish and a long press to open the delete
 * dialog for the same account. It then shows the phone number as the title and builds the spoken
 * description from it.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.metrics.displayMetrics
import app.slot.BaseBinder
import app.view.setOnClickAction
import app.view.setOnLongClickAction
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog

internal class AccountDeleteItem(
    activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: DeleteAccountDialog,
) : BaseBinder<RoundaboutItem.Phonish, PhonishRoundaboutItem, LinearLayout>() {

    private val binding = PhonishRoundaboutItem(activity)
    override val ui get() = binding

    // Full-width item with 24dp horizontal and 6dp top margins.
    override fun LinearLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        // Reuses the view's own margin params when it already has them, so the margins below
        // overwrite earlier values; otherwise it starts from match-parent width and wrap-content
        // height.
        val params = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Multiplying by density turns dp into pixels, and toInt truncates: at density 2.75, 24dp
        // gives 66px and 6dp gives 16px, not 17.
        params.marginStart = (24 * displayMetrics.density).toInt()
        params.marginEnd = (24 * displayMetrics.density).toInt()
        params.topMargin = (6 * displayMetrics.density).toInt()
        return params
    }

    override suspend fun bind(item: RoundaboutItem.Phonish) {

        binding.root.setOnClickAction {
            wishSource.sendWish(BouncerAction2.SelectAccount(item.masterAccount))
        }
        binding.root.setOnLongClickAction {
            // The dialog gets the same master account that a tap selects, plus the item's delete
            // message override.
            accountDeleteDialogProvider.showDeleteAccountDialog(
                account = item.masterAccount,
                message = item.deleteMessageOverride
            )
        }

        // Renames the long-click accessibility action to the long-press hint; a null command
        // leaves the action to the view's own long-click handling, which runs the listener above.
        ViewCompat.replaceAccessibilityAction(
            binding.root,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK,
            binding.ctx.getText(R.string.passport_recyclerview_item_description_long_press),
            null
        )

        val formatter = BidiFormatter.getInstance()

        // unicodeWrap isolates the number's text direction, so its digits and signs keep their
        // order inside right-to-left text.
        val phone = formatter.unicodeWrap(item.phone)
        binding.titleView.text = phone

        // Only the title is known for a phone item, so the description's other two arguments are
        // empty strings.
        binding.root.contentDescription =
            binding.ctx.getString(
                R.string.passport_recyclerview_item_description_account,
                binding.titleView.text,
                "",
                ""
    )
    }
}
