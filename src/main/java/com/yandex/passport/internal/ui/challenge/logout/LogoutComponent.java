package com.yandex.passport.internal.ui.challenge.logout;

import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.entities.Uid;

/**
 * The log-out challenge's graph: the builder binds the account, theme, view model and what the
 * log-out drops before build(); sessions are then obtained through getSessionProvider().
 */
public interface LogoutComponent {

    public interface Builder {
        LogoutComponent build();

        Builder behaviour(LogoutBehaviour behaviour);

        Builder theme(PassportTheme theme);

        Builder uid(Uid uid);

        Builder viewModel(LogoutViewModel viewModel);
    }

    Provider<LogoutModel> getSessionProvider();
}
