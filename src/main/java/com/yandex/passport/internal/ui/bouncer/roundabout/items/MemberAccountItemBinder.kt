package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppContextHolder
import app.slot.BaseBinder
import app.view.setOnClickAction
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2

/**
 * The chooser's row of a member account (an account of a master account's family, not stored on
 * the device): the account row's views; picking it asks to sign in as that member of its master.
 * A member is not stored, so it has no delete on long press.
 */
internal class MemberAccountItemBinder(
    activity: Activity,
    private val wishSource: BouncerWishSource,
) : BaseBinder<RoundaboutItem.MasterMember, AccountItemView, ConstraintLayout>() {

    private val itemViews = AccountItemView(ContextThemeWrapper(activity, R.style.Theme_Passport_Roundabout))

    override val ui get() = itemViews

    override fun ConstraintLayout.createLayoutParams(): MarginLayoutParams {
        val params = layoutParams as? MarginLayoutParams ?: MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        params.marginStart = (24 * AppContextHolder.displayMetrics().density).toInt()
        params.marginEnd = (24 * AppContextHolder.displayMetrics().density).toInt()
        return params
    }

    override suspend fun bind(item: RoundaboutItem.MasterMember) {
        itemViews.root.setOnClickAction { wishSource.sendWish(BouncerAction2.SelectMemberAccount(item.uid, item.masterUid)) }
        itemViews.title.text = BidiFormatter.getInstance().unicodeWrap(item.publicName)
        itemViews.bindTitle(item)
        itemViews.bindBadges(item)
        itemViews.bindBackground(item)
        itemViews.bindMargins(item)
        itemViews.bindAvatar(item)
    }
}
