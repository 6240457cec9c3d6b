/*
 * Turns navigation results from the sloth UI into bouncer actions and sends them to the wish
 * source.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import android.app.Activity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.sloth.ui.NavigationAction
import com.yandex.passport.sloth.ui.dependencies.ResultCallback

internal class SlothWishHandler(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
) : ResultCallback {
    override fun onResult(wish: NavigationAction) {
        // Exhaustive over NavigationAction: BACK becomes Retry and CANCEL becomes Dismiss, and
        // each result sends exactly one wish.
        val action = when (wish) {
            NavigationAction.BACK -> BouncerAction2.Retry
            NavigationAction.CANCEL -> BouncerAction2.Dismiss
        }
        wishSource.sendWish(action)
    }

}
