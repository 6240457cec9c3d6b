package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuController;

public final class UserMenuRequestsFactory implements oi.e_2 {
    private final Ai.a_2 commandPerformer;
    private final Ai.a_2 userMenuController;

    /**
     * The first provider is the command performer and the second the controller; the router
     * receives them in that order.
     */
    public UserMenuRequestsFactory(Ai.a_2 provider, Ai.a_2 provider2) {
        this.commandPerformer = provider;
        this.userMenuController = provider2;
    }

    public static UserMenuRequestsFactory create(Ai.a_2 provider, Ai.a_2 provider2) {
        return new UserMenuRequestsFactory(provider, provider2);
    }

    @Override
    public UserMenuCommandRouter get() {
        // Both are fetched on every call, so a new router is built each time.
        return provideRequests((UserMenuCommandPerformer) this.commandPerformer.get(), (UserMenuController) this.userMenuController.get());
    }

    public static UserMenuCommandRouter provideRequests(UserMenuCommandPerformer userMenuCommandPerformer, UserMenuController userMenuController) {
        return new UserMenuCommandRouter(userMenuCommandPerformer, userMenuController);
    }
}
