package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.challenge.ChallengeComponent
import com.yandex.passport.internal.ui.challenge.ChallengeParts

/**
 * The screen's graph built from the process component's own parts until the component declares
 * createSetCurrentAccountActivityComponent (a member of that name then takes over).
 */
internal fun PassportProcessGlobalComponent.createSetCurrentAccountActivityComponent(
    dependencies: SetCurrentAccountDependencies,
): SetCurrentAccountActivityComponent {
    val parts = ChallengeParts(this, dependencies.activity, ChangeCurrentPropertiesFactory.provideProperties(dependencies))
    return object : SetCurrentAccountActivityComponent, ChallengeComponent by parts {}
}
