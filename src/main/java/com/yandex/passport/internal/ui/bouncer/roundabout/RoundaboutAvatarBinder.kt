/*
 * Shows an account's avatar in an image view. The binder owns one AvatarViewFactory as its root
 * view, and each bind puts the drawable taken from the account's resId into that view.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.widget.ImageView
import app.slot.BaseBinder
import app.ui.base.RootViewProvider
import com.yandex.passport.api.AccountListShowMode

internal class RoundaboutAvatarBinder(
    activity: Activity
) : BaseBinder<Any, RootViewProvider, ImageView>() {

    private val binding: RootViewProvider = AvatarViewFactory(activity)

    override val ui: RootViewProvider
        get() = binding

    override suspend fun bind(input: Any) {
        // The input must be an AccountInfo; any other type makes this cast throw.
        bindAccount(input as AccountListShowMode.AccountInfo)
    }

    suspend fun bindAccount(account: AccountListShowMode.AccountInfo) {
        (ui.root as ImageView).setImageDrawable(account.resId.appDrawable)
    }

    /** Shows the account's picture: the name the chooser's header calls [bindAccount] by. */
    suspend fun showAccount(account: AccountListShowMode.AccountInfo) = bindAccount(account)
}
