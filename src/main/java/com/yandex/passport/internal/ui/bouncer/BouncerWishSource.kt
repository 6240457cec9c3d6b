/*
 * Gathers user intents for the bouncer screen into one shared flow, which its consumer reads
 * through getFlow. UI binders push actions with sendWish. sendAuthResult instead waits on a web
 * challenge's deferred result and then emits an OnChallengeResult. Any emit that has to suspend
 * runs in a scope created from the activity's lifecycle scope.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.coroutine.ScopeFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.mvi.FlowProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.common.web.WebCase
import app.ui.ActivityHost
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class BouncerWishSource(
    activity: ActivityHost
) : FlowProvider<BouncerAction2> {
    /**
     * Built with default arguments, so there is no replay and no buffer. A wish emitted while
     * nothing collects is dropped, and tryEmit fails whenever a collector is present.
     */
    private val wishes = MutableSharedFlow<BouncerAction2>()
    private val scope = ScopeFactory.createScope(activity.lifecycleScope)

    override fun getFlow(): SharedFlow<BouncerAction2> = wishes.asSharedFlow()

    fun sendAuthResult(
        uid: Uid,
        data: WebCase.Data,
        theme: PassportTheme
    ) : WebCase.Data {
        scope.launch {
            // Suspends until the web case's result completes, and its value becomes the cancelled
            // flag of the emitted action.
            val cancelled = data.result.await()
            wishes.emit(BouncerAction2.OnChallengeResult(uid, cancelled, theme))
        }
        // Returns the same data at once so the caller can keep using it; the action is emitted
        // later, from the launched coroutine.
        return data
    }

    /**
     * A wish that tryEmit cannot hand over is emitted from a new coroutine, so it may reach
     * collectors after wishes sent later through the immediate path.
     */
    fun sendWish(wish: BouncerAction2) {
        if (Logger.isEnabled) {
            Logger.log(LogLevel.DEBUG, null, "new wish $wish")
        }
        // falls back to a suspending emit when the flow has no free buffer
        if (!wishes.tryEmit(wish)) {
            scope.launch {
                wishes.emit(wish)
            }
        }
    }
}
