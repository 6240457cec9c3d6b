/*
 * Maps each bouncer state to one screen. Most cases put a slab's view into the UI and bind the
 * state's data. The sloth and fallback cases remember the last state they handled and skip an
 * equal one, so a repeated state neither rebuilds the web page nor reopens the form. After the
 * screen is updated, a final result becomes an event type and then the activity's result before
 * the screen finishes, while an idle or in-progress result leaves it open.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import app.slot.BaseBinder
import com.yandex.passport.api.EventType
import com.yandex.passport.api.StringValues
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.error.AccountChoicePresenter
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenter
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModel
import com.yandex.passport.internal.ui.bouncer.loading.ConcreteLoadingBinder
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutController
import com.yandex.passport.internal.ui.bouncer.sloth.SlothController
import com.yandex.passport.internal.ui.common.web.WebViewLoader
import com.yandex.passport.sloth.ui.SlothUiData
import dagger.Lazy

/**
 * The bouncer's renderer (built by BouncerFactory): shows the slab of the bouncer's state in the
 * screen's content (the account chooser, the spinner with or without its background, the wait for
 * the network, the error, the wrong-account notice, a challenge's web page, the web login page) or
 * opens the native form, and, once the state holds the login's result, answers it to the caller
 * and finishes. The challenges' web page is built only when one is shown.
 */
internal class BouncerPresenter(
    private val activity: Activity,
    private val slothController: SlothController,
    private val ui: BouncerUi,
    private val wishSource: BouncerWishSource,
    private val roundabout: RoundaboutController,
    private val loadingSlab: ConcreteLoadingBinder,
    private val loadingWithBackgroundSlab: ConcreteLoadingBinder,
    private val errorSlab: ErrorPresenter,
    private val fallback: FallbackViewModel,
    private val webViewSlab: Lazy<WebViewLoader>,
    private val wrongAccountSlab: AccountChoicePresenter,
    private val waitConnectionSlab: LoadingViewModel,
    private val reporter: BouncerReporter,
    private val timeTracker: TimedReport,
) {
    /**
     * These hold the last fallback and sloth states handled, and equality with them decides
     * whether a new state is a repeat.
     */
    private var shownForm: BouncerState2.Fallback? = null
    private var shownSloth: BouncerState2.Sloth? = null

    suspend fun render(state: BouncerState) {
        when (val screen = state.uiState) {
            is BouncerState2.Roundabout -> show(roundabout, screen)
            is BouncerState2.Loading -> show(if (screen.showBackground) loadingWithBackgroundSlab else loadingSlab, screen)
            is BouncerState2.WaitConnection -> show(waitConnectionSlab, screen)
            is BouncerState2.Error -> show(errorSlab, screen)
            // Idle shows the wrong-account slab, with Idle itself as its data.
            BouncerState2.Idle -> show(wrongAccountSlab, BouncerState2.Idle)
            is BouncerState2.Challenge -> show(webViewSlab.get(), screen.webCase)
            is BouncerState2.Sloth -> if (screen != shownSloth) {
                shownSloth = screen
                // The sloth slab's view replaces the content before the interactor is handed to
                // it.
                val slab = slothController.component
                ui.show(slab.view)
                slab.show(SlothUiData(screen.interactor))
            }
            is BouncerState2.Fallback -> if (screen != shownForm) {
                shownForm = screen
                fallback.show(screen)
            }
        }
        // The screen is updated even when a result is present. A null event type, from an idle or
        // in-progress result, stops here.
        val result = state.result.toEventType() ?: return
        // Once the activity is finishing, a later state that still holds the result does not set
        // it a second time.
        if (activity.isFinishing) return
        val answer = result.toActivityResult()
        activity.setResult(answer.resultCode, answer.data)
        activity.finish()
    }

    /**
     * The slab's view is swapped into the UI before binding, so the data lands in the view being
     * shown.
     */
    private suspend fun <D> show(slab: BaseBinder<D, *, *>, data: D) {
        ui.show(slab.view)
        slab.bind(data)
    }

    /**
     * ErrorResult carries no throwable, so its tag and description are wrapped in an
     * IllegalStateException; for example, tag "x" and description "y" give the message "x: y".
     */
    private fun BouncerResult2.toEventType(): EventType? = when (this) {
        is BouncerResult2.SuccessResult -> EventType.LoggedIn(
            masterAccount.uid,
            masterAccount.toPassportAccount(),
            loginAction,
            additionalActionResponse?.let { StringValues(it.value) },
            phoneNumber,
        )
        BouncerResult2.Cancelled -> EventType.Cancelled
        is BouncerResult2.ExceptionResult -> EventType.FailedWithException(throwable)
        is BouncerResult2.ErrorResult -> EventType.FailedWithException(IllegalStateException("$tag: $description"))
        is BouncerResult2.OpenUrlResult -> EventType.OpenUrl(url.urlString, purpose)
        BouncerResult2.Idle, BouncerResult2.InProgress -> null
    }
}
