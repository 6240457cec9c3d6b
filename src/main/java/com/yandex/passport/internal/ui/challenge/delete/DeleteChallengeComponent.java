/*
 * Declares the contract for the delete-account challenge. A Builder takes whether a challenge is
 * needed, the theme, the uid and a DeleteForeverViewModel, and the built component supplies
 * DeleteViewModel providers.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.entities.Uid;

public interface DeleteChallengeComponent {

    public interface Builder {
        DeleteChallengeComponent build();

        Builder isChallengeNeeded(boolean isChallengeNeeded);

        Builder theme(PassportTheme theme);

        Builder uid(Uid uid);

        Builder viewModel(DeleteForeverViewModel viewModel);
    }

    Provider<DeleteViewModel> getSessionProvider();
}
