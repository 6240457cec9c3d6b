package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.bouncer.BouncerLoginModel

/**
 * Builds the bouncer model's graph (the generated process component's createLoginModelComponent,
 * BouncerModelComponentImpl).
 */
internal interface BouncerModelComponentFactory {
    fun createLoginModelComponent(params: BouncerLoginModel.Params): BouncerModelHolder
}

/**
 * The bouncer model's graph from the process component. Until PassportProcessGlobalComponent
 * declares createLoginModelComponent (a member of that name then takes over), the component builds
 * it as a [BouncerModelComponentFactory].
 */
internal fun PassportProcessGlobalComponent.createLoginModelComponent(params: BouncerLoginModel.Params): BouncerModelHolder =
    (this as BouncerModelComponentFactory).createLoginModelComponent(params)
