package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.api.EventType
import com.yandex.passport.api.StringValues
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapter
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutPresenter

/**
 * The bouncer's renderer: shows the screen of the bouncer's state (the account chooser's rows, the
 * native form) and, once the state holds the login's result, answers it to the caller and
 * finishes. The other screens (loading, error, web login) join through BouncerFactory's slabs.
 */
internal class BouncerPresenter(
    private val activity: Activity,
    private val ui: BouncerUi,
    private val roundabout: RoundaboutPresenter,
    private val roundaboutAdapter: RoundaboutAdapter,
    private val fallback: FallbackViewModel,
) {
    private var shownForm: BouncerState2.Fallback? = null

    private val roundaboutList by lazy {
        RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = roundaboutAdapter
        }
    }

    suspend fun render(state: BouncerState) {
        when (val screen = state.uiState) {
            is BouncerState2.Roundabout -> {
                ui.show(roundaboutList)
                roundabout.updateItems(screen)
            }
            is BouncerState2.Fallback -> if (screen != shownForm) {
                shownForm = screen
                fallback.show(screen)
            }
            else -> Unit
        }
        val result = state.result.toEventType() ?: return
        if (activity.isFinishing) return
        val answer = result.toActivityResult()
        activity.setResult(answer.resultCode, answer.data)
        activity.finish()
    }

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
