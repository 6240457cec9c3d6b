/*
 * Turns a challenge state into the "state" report parameter: "denied", "passed", or "needed:"
 * followed by the sanitized challenge URL.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.usecase.ChallengeUseCase.State

internal class AuthStateParam(state: State) : ReportParameter {
    override val name = "state"
    override val value = when (state) {
        is State.Denied -> "denied"
        is State.Needed -> "needed:${UrlUtils.sanitizeUrl(state.url)}"
        State.Passed -> "passed"
    }
}
