/*
 * Base view model for a social sign-in flow that publishes its progress as one Availability state
 * flow. Construction starts authentication only when no saved bundle is passed. Subclasses then
 * drive the flow through startAuthentication and onActivityResult, and report progress through the
 * protected show methods and setAccount, each of which replaces the current state. Saving and
 * restoring state do nothing unless overridden.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.MailReporter
import com.yandex.passport.internal.ui.base.IntentLauncher
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.social.Availability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal abstract class BaseSocialAuthViewModel(val loginProperties: LoginProperties,
                                                val configuration: SocialConfiguration,
                                                bundle: Bundle?,
                                                protected val enabled: Boolean,
                                                val extra: Any?,
                                                val socialReporter: MailReporter) : ViewModel() {

    companion object

    /**
     * Turns a thrown exception into the error code that showError stores in Availability.Error.
     */
    private val domikController = DomikErrors()

    /**
     * Starts as Availability.Initial; only this class writes it, while observers read the
     * read-only state view.
     */
    private val mutableState = MutableStateFlow<Availability>(Availability.Initial)
    val state: StateFlow<Availability> = mutableState.asStateFlow()
    private val currentState
        get() = state.value

    /**
     * The reducer gets the current value, but every caller here ignores it and returns a new
     * state, so each call replaces the previous one.
     */
    private fun updateState(reducer: Availability.() -> Availability) {
        val result = reducer(currentState)
        mutableState.value = result
    }

    init {
        // A non-null bundle means the model is rebuilt from saved state, so authentication is not
        // started a second time.
        if (bundle == null) {
            startAuthentication()
        }
    }

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Called on creation when there is no saved state to restore.
     */
    protected abstract fun startAuthentication()

    /**
     * Saves nothing by default; a subclass that keeps state across recreation overrides this
     * together with onRestoreState.
     */
    open fun onSaveState(outState: Bundle) {
    }

    open fun onRestoreState(bundle: Bundle?) {
    }

    protected open fun showActivityInfo(showActivityInfo: IntentLauncher){
        updateState { Availability.ActivityInfo(showActivityInfo) }
    }

    protected open fun showIdle() {
        updateState { Availability.Idle }
    }

    protected open fun showLoading() {
        updateState { Availability.Loading }
    }

    protected open fun showError(throwable: Throwable) {
        updateState { Availability.Error(domikController.exceptionToErrorCode(throwable)) }
    }

    protected fun setAccount(account: MasterAccount) {
        updateState { Availability.Account(account) }
    }
}
