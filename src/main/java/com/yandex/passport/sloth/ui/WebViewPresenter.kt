/*
 * Switches the sloth screen between the web view, a progress overlay and message screens, and
 * drives the overlay's single back button. Every screen other than the web view hides the web view
 * and shows the overlay root, and showWebView reverses that. setState skips repeats, refuses a
 * return to WebViewState while interactive is set, and reports each accepted transition through
 * EventReporter before storing it. The message methods for blocked URL, 404 and unexpected errors
 * call showMessage directly and leave state unchanged. As a WebViewHolder, setOnClickListener
 * ignores its listener and moves to progress, and clear asks for the web view.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import app.view.setOnClickAction
import app.view.setTextRes
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.UiStringId
import com.yandex.passport.sloth.ui.string.setTextString
import com.yandex.passport.sloth.ui.webview.WebViewHolder

internal class WebViewPresenter(
    val ui: SlothLayout,
    private val stringRepository: StringRepository,
    private val reporter: EventReporter
) : WebViewHolder {
    sealed class State {
        object WebViewState : State()
        object ProgressState : State()
        object ConnectionErrorState : State()
    }

    private sealed class ButtonState {
        object HiddenButtonState : ButtonState()
        object CloseButtonState : ButtonState()
        object CancelButtonState : ButtonState()
        /**
         * Carries its own callback and visibility, while the cancel and close states use
         * buttonCallback.
         */
        class BackButtonState(val callback: () -> Unit, val visible: Boolean) : ButtonState()
    }

    /**
     * Shared by the cancel and close buttons; if it is null at click time, the click does nothing.
     */
    var buttonCallback: (() -> Unit)? = null

    /**
     * Set only through setEnabled; while true, setState will not switch back to the web view.
     */
    private var interactive = false

    /**
     * Starts as WebViewState, so an early setState(WebViewState) is a no-op and the first reported
     * transition has WebView as its source.
     */
    private var state: State = State.WebViewState

    private fun mapState(state: State) =
        when (state) {
            is State.WebViewState -> "WebView"
            is State.ConnectionErrorState -> "ConnectionError"
            is State.ProgressState -> "Progress"
        }

    private fun showMessage(stringId: UiStringId, buttonState: ButtonState) {
        webView.isVisible = false

        with(ui.presenter) {
            root.isVisible = true

            contentView.isVisible = false
            iconView.isVisible = true
            iconView.setImageResource(SlothUiConstants.layoutId)
            titleView.isVisible = true
            titleView.setTextString(stringRepository.getStringResId(stringId))
        }

        updateButton(buttonState)
    }

    private fun showProgress() {
        webView.isVisible = false

        with(ui.presenter) {
            root.isVisible = true

            contentView.isVisible = true
            iconView.isVisible = false
            titleView.isVisible = false
        }
        updateButton(ButtonState.CancelButtonState)
    }

    private fun showWebView() {
        webView.isVisible = true
        ui.presenter.root.isVisible = false
        updateButton(ButtonState.CancelButtonState)
    }

    /**
     * visible matters only for CancelButtonState; showProgress, showWebView and showRetryButton
     * leave it false, so their cancel button is hidden.
     */
    private fun updateButton(buttonState: ButtonState, visible: Boolean = false) {
        with(ui.presenter.backButton) {
            when (buttonState) {
                is ButtonState.HiddenButtonState -> {
                    isVisible = false
                    // Clearing the text and listener leaves no stale click action on the hidden
                    // button.
                    text = ""
                    setOnClickListener(null)
                }

                is ButtonState.CancelButtonState -> {
                    isVisible = visible
                    setTextRes(android.R.string.cancel)
                    setOnClickAction {
                        buttonCallback?.invoke()
                    }
                }

                is ButtonState.CloseButtonState -> {
                    isVisible = true
                    setTextString(stringRepository.getStringResId(UiStringId.CLOSE))
                    setOnClickAction {
                        buttonCallback?.invoke()
                    }
                }

                is ButtonState.BackButtonState -> {
                    isVisible = buttonState.visible
                    setTextString(stringRepository.getStringResId(UiStringId.BACK_BUTTON))
                    setOnClickAction {
                        buttonState.callback()
                    }
                }
            }
        }
    }

    override fun setOnClickListener(cancelBtnCallback: View.OnClickListener) {
        setState(State.ProgressState)
    }

    override fun clear() {
        setState(State.WebViewState)
    }

    override fun setEnabled(enabled: Boolean) {
        interactive = enabled
    }

    override fun getWebView(): WebView
        = ui.webView

    /**
     * Sets the cancel button with visible left false, so the button stays hidden while its click
     * is wired to buttonCallback.
     */
    fun showRetryButton() {
        updateButton(ButtonState.CancelButtonState)
    }

    fun setState(value: State) {
        if (value == state) {
            return
        }
        // While the flag is set, switching back to the web view is ignored.
        if (interactive && value == State.WebViewState) {
            return
        }
        // ConnectionErrorState draws nothing here; showConnectionLost draws that screen itself
        // after calling setState.
        when (value) {
            is State.ProgressState -> showProgress()
            is State.WebViewState -> showWebView()
            is State.ConnectionErrorState -> {
            }
        }
        // Reported before state is updated, so state still holds the old value; for example, going
        // from Progress to WebView yields UiStateChangeEvent("Progress", "WebView").
        reporter.reportEvent(
            SlothEvent2.UiStateChangeEvent(
                mapState(state),
                mapState(value)
            )
        )
        state = value
    }

    fun showBlockedUrlError() {
        showMessage(UiStringId.BLOCKED_URL, ButtonState.CloseButtonState)
    }

    fun showConnectionLost() {
        setState(State.ConnectionErrorState)
        // The screen is drawn even when setState returned early because the state was already
        // ConnectionErrorState.
        webView.isVisible = false

        with(ui.presenter) {
            root.isVisible = true

            contentView.isVisible = true
            iconView.isVisible = false
            titleView.isVisible = true
            titleView.setTextString(
                stringRepository.getStringResId(UiStringId.ERROR_CONNECTION_LOST)
            )
        }
        // The only caller that makes the cancel button visible.
        updateButton(ButtonState.CancelButtonState, true)
    }

    /**
     * 404 and unexpected errors differ only in their string; both show a back button whose
     * visibility and click action come from the caller.
     */
    fun show404Error(
        visible: Boolean,
        callback: () -> Unit
    ) {
        showMessage(UiStringId.ERROR_404, ButtonState.BackButtonState(callback, visible))
    }

    fun showUnexpectedError(
        visible: Boolean,
        callback: () -> Unit
    ) {
        showMessage(UiStringId.ERROR_UNEXPECTED, ButtonState.BackButtonState(callback, visible))
    }
}
