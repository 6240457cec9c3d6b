/*
 * Sets up the footer view held by UserMenuView, ui.menuLayout, as either an error panel or a plain
 * back button. Both methods make the footer root visible, give the back button its text and click
 * callback, and return that button.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.widget.Button
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.view.setOnClickAction
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.UiStringId
import com.yandex.passport.sloth.ui.string.setTextString

internal class UserMenuButtons(
    val ui: UserMenuView,
    private val stringRepository: StringRepository
) {

    /**
     * Hides the content area and shows the icon and title. The title is the connection-lost text
     * when isConnectionError is true and the unexpected-error text otherwise; for example, false
     * selects ERROR_UNEXPECTED.
     */
    fun showConnectionError(isConnectionError: Boolean, buttonCallback: () -> Unit): Button {
        return with(ui.menuLayout) {
            root.isVisible = true
            contentView.isGone = true
            iconView.isVisible = true
            titleView.isVisible = true
            titleView.setTextString(stringRepository.getStringResId(if (isConnectionError) UiStringId.ERROR_CONNECTION_LOST else UiStringId.ERROR_UNEXPECTED))
            backButton.apply {
                isVisible = true
                setTextString(stringRepository.getStringResId(UiStringId.BACK_BUTTON))
                setOnClickAction { buttonCallback() }
            }
        }
    }

    /**
     * Unlike showConnectionError, this leaves contentView, the icon and the title as they were,
     * and only reveals the root and the back button.
     */
    fun showBackButton(buttonCallback: () -> Unit): Button {
        return with(ui.menuLayout) {
            root.isVisible = true
            backButton.apply {
                isVisible = true
                setTextString(stringRepository.getStringResId(UiStringId.BACK_BUTTON))
                setOnClickAction { buttonCallback() }
            }
        }
    }

}
