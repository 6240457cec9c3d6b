package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.challenge.ChallengeComponent
import com.yandex.passport.internal.ui.challenge.ChallengeParts

/**
 * The screen's graph built from the process component's own parts until the component declares
 * createDeleteForeverActivityComponent: the challenge parts the screen shows. Its sloth page
 * (DeleteChallengeDependencies' getDeleteForeverSlothUi) waits on the sloth UI.
 */
internal fun PassportProcessGlobalComponent.createDeleteForeverActivityComponent(
    dependencies: DeleteForeverDependencies,
): ChallengeComponent = ChallengeParts(this, dependencies.activity, DeleteDependenciesFactory.provideProperties(dependencies))
