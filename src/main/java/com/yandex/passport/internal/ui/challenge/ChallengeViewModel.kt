/*
 * Keeps at most one ChallengeModel and hands callers its state flow. getChallengeFlow reuses the
 * model when the uid matches. Otherwise it cancels the old model and builds a new one through the
 * subclass's createModel. The new model is started before its flow is returned, so the first
 * states may be emitted before anyone collects them, and replay keeps the newest.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.ViewModel
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.common.web.WebCase
import kotlinx.coroutines.flow.Flow

internal abstract class ChallengeViewModel : ViewModel() {
    private var model: ChallengeModel? = null

    /**
     * Started means the outcome is being resolved, Web carries a page to show, and Result is the
     * final success flag.
     */
    sealed interface ChallengeState {
        object Started : ChallengeState

        data class Result(val result: Boolean) : ChallengeState

        data class Web(val data: WebCase) : ChallengeState
    }

    protected abstract fun createModel(
        callerUid: Uid,
        theme: PassportTheme
    ): ChallengeModel

    fun getChallengeFlow(
        uid: Uid,
        theme: PassportTheme
    ): Flow<ChallengeState> {
        val oldModel = model
        if (oldModel != null) {
            // Only the uid is compared, so a call with a different theme still gets the existing
            // model.
            if (oldModel.callerUid == uid) {
                if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "Old model reused")
                return oldModel.stateFlow
            }
            if (Logger3.isEnabled) {
                Logger3.log(LogLevel2.DEBUG, null, "Uids not match: ${oldModel.callerUid} != $uid")
            }
            oldModel.cancel()
        }
        return createModel(uid, theme).let {
            if (Logger3.isEnabled) Logger3.log(LogLevel2.DEBUG, null, "New model created")
            model = it
            it.start()
            it.stateFlow
        }
    }
}
