/*
 * Binds the roundabout state into the inner content by choosing one of three title slabs for the
 * slot holder and setting up the close button. The AccountInfo show mode is checked before the
 * white-label flag, so a white-label build still shows the account slab in that mode.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.view.View
import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2 as BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2 as BouncerState
import app.slot.BaseBinder
import app.slot.Slotted
import app.view.setOnClickAction

internal class InnerSlab(
    override val ui: RoundaboutView,
    private val wishSource: BouncerWishSource,
    private val whiteLabelLogoSlab: RoundaboutTitle,
    private val yandexLogoSlab: LogoView,
    private val customLogoSlab: RoundaboutAvatarBinder,
    private val passportProperties: PassportProperties,
) : BaseBinder<BouncerState.Roundabout, RoundaboutView, View>() {

    override suspend fun bind(v: BouncerState.Roundabout) {
        val accountListProperties = v.loginProperties.flags.accountListProperties
        // The account slab is updated with the show mode before it is returned, so it already
        // shows that account when setSlab places it.
        val titleSlotted: Slotted = if (accountListProperties.showMode is AccountListShowMode.AccountInfo) {
            customLogoSlab.also {
                customLogoSlab.showAccount(accountListProperties.showMode)
            }
        } else if (passportProperties.isWhiteLabel) {
            whiteLabelLogoSlab
        } else {
            yandexLogoSlab
        }

        ui.slotHolder.setSlab(titleSlotted)
        ui.closeButton.apply {
            // GONE removes the button from layout entirely, and the dismiss click handler is
            // attached whether or not it is visible.
            visibility = if (accountListProperties.isVisible) View.VISIBLE else View.GONE
            setOnClickAction {
                wishSource.sendWish(BouncerAction.Dismiss)
            }
        }
    }
}
