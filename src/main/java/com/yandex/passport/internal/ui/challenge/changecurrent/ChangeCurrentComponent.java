/*
 * Declares the contract for switching the current account. A Builder takes the theme, the uid and
 * a SetCurrentAccountViewModel, and build() returns a component that hands out
 * SetCurrentAccountSession providers.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.entities.Uid;

public interface ChangeCurrentComponent {

    public interface Builder {
        ChangeCurrentComponent build();

        Builder theme(PassportTheme theme);

        Builder uid(Uid uid);

        Builder viewModel(SetCurrentAccountViewModel viewModel);
    }

    Provider<SetCurrentAccountSession> getSessionProvider();
}
