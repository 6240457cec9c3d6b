/*
 * Lists what the delete challenge needs beyond ChallengeComponent: a DeleteSlabAdapter, a
 * GetMasterAccountUseCase and ChallengeFeatureProperties.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.ChallengeFeatureProperties;
import com.yandex.passport.internal.ui.challenge.ChallengeComponent;
import com.yandex.passport.internal.usecase.GetMasterAccountUseCase;

public interface DeleteChallengeDependencies extends ChallengeComponent {
    DeleteSlabAdapter getDeleteForeverSlothUi();

    GetMasterAccountUseCase getGetLocationIdUseCase();

    ChallengeFeatureProperties getProperties();
}
