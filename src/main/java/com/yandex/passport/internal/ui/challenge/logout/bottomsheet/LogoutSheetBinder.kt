/*
 * Binds a LogoutSheetState onto LogoutBottomSheetLayout2 and wires the sheet's clicks back to the
 * state's callbacks. bind first makes sure state.onAttached runs once the root view is attached to
 * a window, then fills in the account area, the exit options and the buttons. The number of
 * accounts chooses between a scrolling list of account views and a plain divider. showExitOptions
 * decides three things: whether the options are shown, how tall the divider is, and how the
 * primary button picks an exit callback.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.yandex.passport.R
import com.yandex.passport.internal.entities.SheetAccount
import app.context.AppContextHolder
import app.slot.BaseBinder
import app.view.setOnClickAction
import app.view.setTextRes

internal class LogoutSheetBinder(
    override val ui: LogoutBottomSheetLayout2,
) : BaseBinder<LogoutSheetState, LogoutBottomSheetLayout2, View>() {

    override suspend fun bind(state: LogoutSheetState) {
        val root: View = ui.root
        // If the root is already attached, onAttached runs at once; otherwise it waits for the
        // next attach.
        if (root.isAttachedToWindow) {
            state.onAttached()
        } else {
            // Waits for the first attach, then stops listening
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removing the listener inside the callback means a later re-attach won't call
                    // onAttached a second time.
                    root.removeOnAttachStateChangeListener(this)
                    state.onAttached()
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }

        renderAccounts(state)
        renderOptions(state)
        renderButtons(state)
    }

    private fun renderAccounts(state: LogoutSheetState) {
        // Two or more accounts get the plural profiles title, and one account gets the single
        // title.
        setTextRes(
            ui.titleView,
            if (state.accounts.size >= 2) R.string.passport_logout_sheet_title_profiles
            else R.string.passport_logout_sheet_title
        )

        // "Удалить аккаунт":
        if (state.canDeleteAccount) {
            setTextRes(ui.linkView, R.string.passport_logout_delete_account)
            ui.accountsContainer.setOnClickAction { state.onDeleteAccount() }
            ui.accountsContainer.isVisible = true
        } else {
            ui.accountsContainer.isGone = true
        }

        // Аккаунты
        val sheetAccounts: List<SheetAccount> = state.accounts
        if (sheetAccounts.size >= 2) {
            ui.accountsScroll.isVisible = true

            // The whole list is read out as one description, with display names joined by commas.
            ui.accountsScroll.contentDescription = ui.root.context.getString(
                R.string.passport_logout_profiles_item_description,
                sheetAccounts.joinToString(", ") { it.displayName }
            )
            ui.dividerView.isVisible = false

            // Items are 96 dp wide for exactly two accounts and 72 dp for more. For example, with
            // three accounts at density 2.0, each item is 144 px and the gap below it is 24 px,
            // while the last item gets no gap.
            val itemSize =
                ((if (sheetAccounts.size > 2) 72 else 96) * AppContextHolder.displayMetrics().density).toInt()
            sheetAccounts.forEachIndexed { index, account ->
                val marginBottom = if (index == sheetAccounts.lastIndex) 0 else (12 * AppContextHolder.displayMetrics().density).toInt()
                ui.addAccountView(account, itemSize, marginBottom)
            }
        } else {
            // или разделитель
            ui.accountsScroll.isVisible = false
            ui.dividerView.isVisible = true
            val layoutParams = ui.dividerView.layoutParams
            // The height is set only when layout params already exist. It is 32 dp with options
            // and 44 dp without, and reassigning the params applies the change.
            if (layoutParams != null) {
                layoutParams.height =
                    ((if (state.showExitOptions) 32 else 44) * AppContextHolder.displayMetrics().density).toInt()
                ui.dividerView.layoutParams = layoutParams
            }
        }
    }

    private fun renderOptions(state: LogoutSheetState) {
        setTextRes(ui.thisOptionTitle, R.string.passport_logout_current_app_option)
        setTextRes(ui.thisOptionSubtitle, R.string.passport_logout_current_app_hint)
        setTextRes(ui.allOptionTitle, R.string.passport_logout_all_apps_option)
        setTextRes(
            ui.allOptionSubtitle,
            if (state.showStandardHint) R.string.passport_logout_all_apps_hint
            else R.string.passport_logout_all_apps_hint_whitelabel
        )

        // Only the visibility of the options container depends on the state; the option texts are
        // always set.
        ui.optionsContainer.isVisible = state.showExitOptions
    }

    private fun renderButtons(state: LogoutSheetState) {
        setTextRes(ui.primaryButton, R.string.passport_logout_exit)
        if (state.showExitOptions) {
            ui.primaryButton.setOnClickAction {
                // Any selection other than THIS or ALL makes the tap do nothing.
                when (ui.getSelectedOption(ui.optionsContainer)) {
                    LogoutBottomSheetLayout2.LogoutOption.THIS -> state.onExitThisApp()
                    LogoutBottomSheetLayout2.LogoutOption.ALL -> state.onExitAll()
                    else -> Unit
                }
            }
        } else {
            // With no options shown, the primary button always exits all apps.
            ui.primaryButton.setOnClickAction { state.onExitAll() }
        }

        setTextRes(ui.secondaryButton, R.string.passport_reg_cancel)
        ui.secondaryButton.setOnClickAction { state.onCancel() }
    }
}
