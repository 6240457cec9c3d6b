/*
 * Keeps at most one web view controller attached to a foreground fragment, using a small state
 * machine. The public attach and detach calls delegate to the current State, which returns the
 * next state. switchState then logs the transition and stores it. NothingState creates a new
 * controller on attach. ForegroundOnlyState reuses its controller, moving it to a newly attached
 * fragment, and releases it when the owning fragment detaches.
 */
package mibevel

import androidx.fragment.app.Fragment
import app.chat.AnalyticsReporter
import app.chat.ThreadAssertions
import app.chat.WebViewStarter
import app.messenger.ChatComponent

class ForegroundWebViewManager(component: ChatComponent) {
    private val analytics: AnalyticsReporter = component.analytics()
    private val controllerProvider: WebViewProvider = component.webViewProvider()
    private val webViewStarter: WebViewStarter = component.webViewStarter()

    /**
     * Starts in NothingState and is replaced only through switchState.
     */
    private var state: State = NothingState()

    private abstract inner class State(val name: String) {
        abstract fun attach(fragment: Fragment, delegate: MessengerFragmentHost.Delegate): AttachedState
        abstract fun detach(fragment: Fragment): State
    }

    private abstract inner class AttachedState(name: String) : State(name) {
        abstract val controller: MessengerWebViewController
    }

    private inner class NothingState : State("nothing") {
        override fun attach(fragment: Fragment, delegate: MessengerFragmentHost.Delegate): AttachedState {
            analytics.trackEvent("wm_foreground_implicit")
            val controller = controllerProvider.createController()
            controller.attach(fragment, delegate)
            return ForegroundOnlyState(controller, fragment)
        }

        override fun detach(fragment: Fragment): State {
            return this
        }
    }

    private inner class ForegroundOnlyState(
        private val webView: MessengerWebViewController,
        val fgFragment: Fragment,
    ) : AttachedState("foreground_only") {

        override val controller: MessengerWebViewController
            get() = webView

        override fun attach(fragment: Fragment, delegate: MessengerFragmentHost.Delegate): AttachedState {
            // Attaching the same fragment again reports a failure and keeps the current state
            // unchanged.
            if (fragment == fgFragment) {
                ThreadAssertions.fail("Attaching twice in a row without detaching")
                return this
            }
            analytics.trackEvent("wm_foreground_only_replacing")
            // The controller is hidden before being reattached, so it moves from the old fragment
            // to the new one. The new state forgets the old fragment, so that fragment's later
            // detach is ignored.
            webView.hide()
            webView.attach(fragment, delegate)
            return ForegroundOnlyState(webView, fragment)
        }

        override fun detach(fragment: Fragment): State {
            // A detach from a fragment that no longer owns the controller is ignored. For example,
            // a fragment replaced by a later attach cannot tear down the controller the new
            // fragment is using.
            if (fragment != fgFragment) {
                return this
            }
            analytics.trackEvent("wm_foreground_only_detaching")
            webView.hide()
            webView.detach()
            return NothingState()
        }
    }

    private fun switchState(newState: State) {
        // Records the transition by state name, for example from "nothing" to "foreground_only".
        analytics.logEvent("wm_chat_background", mapOf("from" to state.name, "to" to newState.name))
        state = newState
    }

    fun attach(fragment: Fragment, delegate: MessengerFragmentHost.Delegate): MessengerWebViewController {
        val newState = state.attach(fragment, delegate)
        switchState(newState)
        // Callers must pass this same controller back to detach, or it is torn down outside the
        // state machine.
        return newState.controller
    }

    fun detach(fragment: Fragment, controller: MessengerWebViewController) {
        when (val s = state) {
            is AttachedState -> if (s.controller == controller) {
                switchState(s.detach(fragment))
                return
            }
        }
        // In the mismatch case the caller's controller is hidden and detached directly, and the
        // stored state is left as is.
        ThreadAssertions.fail("WebView was changed while being shown")
        analytics.trackEvent("wm_foreground_only_detaching")
        controller.hide()
        controller.detach()
    }
}
