/*
 * Binds a member account of a master account to one reusable row view built under the roundabout
 * theme. Each bind wires a tap to send a member-selection wish with the member's uid and its
 * master's uid. It sets the title and hands the item to the view's own title, badge, background,
 * margin and avatar binders. It also builds a spoken description from the title, subtitle and
 * badge titles.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.metrics.displayMetrics
import app.slot.BaseBinder
import app.view.setOnClickAction
import com.yandex.passport.R
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2

internal class AccountItem(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
) : BaseBinder<RoundaboutItem.MasterMember, AccountItemView, ConstraintLayout>() {

    /**
     * This is a getter rather than a stored value, so it reads binding even though binding is
     * declared below it.
     */
    override val ui get() = binding
    /**
     * The ContextThemeWrapper makes the view inflate with the roundabout theme instead of the
     * activity's own theme.
     */
    private val binding: AccountItemView =
        AccountItemView(ContextThemeWrapper(activity, R.style.Theme_Passport_Roundabout))

    // Full-width item with 24dp horizontal and 6dp top margins.
    override fun ConstraintLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        // Existing margin params are reused and changed in place; fresh ones fill the width and
        // wrap the height.
        val params = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.marginStart = (24 * displayMetrics.density).toInt()
        params.marginEnd = (24 * displayMetrics.density).toInt()
        params.topMargin = (6 * displayMetrics.density).toInt()
        return params
    }

    override suspend fun bind(item: RoundaboutItem.MasterMember) {
        binding.root.setOnClickAction {
            wishSource.sendWish(BouncerAction2.SelectMemberAccount(item.uid, item.masterUid))
        }

        val formatter = BidiFormatter.getInstance()

        // The public name is wrapped for bidirectional text before bindTitle runs with the whole
        // item.
        binding.title.text = formatter.unicodeWrap(item.publicName)

        binding.bindTitle(item)
        binding.bindBadges(item)

        // This is built after bindTitle and bindBadges, so it reads whatever text those calls
        // leave in the title and subtitle views.
        binding.root.contentDescription =
            activity.getString(
                R.string.passport_recyclerview_item_description_account,
                binding.title.text,
                binding.subtitle.text,
                item.badges.takeIf { it.isNotEmpty() }
                    ?.joinToString(", ", transform = LocalizedBadge::getTitle)
                    ?.let {
                        activity.getString(
                            R.string.passport_recyclerview_item_description_badges,
                            it
                        )
                    }.orEmpty()
            )

        binding.bindBackground(item)
        binding.bindMargins(item)
        binding.bindAvatar(item)
    }
}
