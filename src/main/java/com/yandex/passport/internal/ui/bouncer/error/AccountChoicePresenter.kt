/*
 * Fills the shared error layout for the idle state. It shows a "login not available" message and a
 * button that offers to choose another account.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import app.slot.BaseBinder
import app.view.setOnClickAction
import app.view.setTextRes

internal class AccountChoicePresenter(
    override val ui: ErrorLayout,
    private val wishSource: BouncerWishSource
) : BaseBinder<BouncerState2.Idle, ErrorLayout, View>() {

    override suspend fun bind(state: BouncerState2.Idle) {
        ui.messageLayout.textView.setTextRes(R.string.passport_error_login_not_available)

        ui.messageLayout.button.run {
            setTextRes(R.string.passport_am_choose_another_account)
            // A tap sends AddAccount through the wish source; the binder itself does not navigate.
            setOnClickAction {
                wishSource.sendWish(BouncerAction2.AddAccount)
            }
        }
    }
}
