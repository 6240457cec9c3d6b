package com.yandex.passport.internal.ui.bouncer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore

/**
 * Keeps the bouncer's model (its store, from the process component's model graph) across the
 * activity's re-creation; the store runs as long as this model.
 */
internal class BouncerLoginModel(val params: Params) : ViewModel() {

    val store: BouncerStore = PassportDi.getPassportProcessGlobalComponent()
        .createLoginModelComponent(params).model
        .also { it.start(viewModelScope) }

    /** The model graph's parameters. */
    class Params(override val report: TimedReport) : BouncerModule.BouncerModelModule
}
