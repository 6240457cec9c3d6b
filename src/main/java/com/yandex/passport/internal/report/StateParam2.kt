/*
 * Reports a bouncer state under the key "state", using the text produced by describeState.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.describeState

internal class StateParam2(state: BouncerState) : ReportParameter {
    override val name = "state"
    override val value: String = describeState(state)
}
