package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.CheckStatus

/** The rows the account chooser shows, by kind (an account's data stays out of the report). */
internal class ItemsParam(items: List<Any?>) : ReportParameter {
    override val name = "items"
    override val value = items.map { it?.let { item -> item::class.simpleName } }.toString()
}

/** The bouncer's result by kind (its account and token stay out of the report). */
internal class BouncerResultParam(result: BouncerResult2) : ReportParameter {
    override val name = "result"
    override val value = result::class.simpleName.toString()
}

/** The screen the bouncer is on. */
internal class StepParam(step: BouncerState2) : ReportParameter {
    override val name = "step"
    override val value = step::class.simpleName.toString()
}

/** Whether the bouncer waits on, passed or was denied a challenge. */
internal class BouncerModeParam(mode: CheckStatus) : ReportParameter {
    override val name = "mode"
    override val value = mode.toString()
}
