/*
 * Applies a LogoutSheetState to the logout bottom sheet: bind forwards to showState, which sets
 * the button labels and wires click actions to the state's callbacks. If the app can be logged out
 * alone, the primary button does that and the revealed secondary button logs out fully. The extra
 * button appears only when its flag is set, and no button is ever hidden here.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import app.slot.BaseBinder
import app.view.setOnClickAction
import app.view.setTextRes
import com.yandex.passport.R

internal class LogoutPresenter(override val ui: LogoutBottomSheetLayout) : BaseBinder<LogoutSheetState, LogoutBottomSheetLayout, View>() {

    override suspend fun bind(data: LogoutSheetState) {
        showState(data)
    }

    fun layout() = ui

    suspend fun showState(state: LogoutSheetState) {
        val sheet = layout()
        sheet.secondaryButtonText.setTextRes(
            if (state.isYandexApps) {
                R.string.passport_logout_yandex_apps
            } else {
                R.string.passport_logout_device
            })

        sheet.primaryButtonText.setTextRes(
            if (state.canLogoutThisApp) {
                R.string.passport_logout_this_app
            } else {
                R.string.passport_logout
            })

        // Reads the flag captured at bind time and chooses between onLogoutThisApp and onLogout.
        sheet.primaryButton.setOnClickAction {
            if (state.canLogoutThisApp) {
                state.onLogoutThisApp.invoke()
            } else {
                state.onLogout.invoke()
            }
        }

        if (state.canLogoutThisApp) {
            sheet.secondaryButton.setOnClickAction {
                state.onLogout.invoke()
            }
            sheet.showSecondaryButton()
        }

        if (state.hasExtraAction) {
            sheet.extraButton.setOnClickAction {
                state.onExtraAction.invoke()
            }
            sheet.showExtraButton()
        }

        sheet.cancelButton.setOnClickAction {
            state.onCancel.invoke()
        }
    }
}
