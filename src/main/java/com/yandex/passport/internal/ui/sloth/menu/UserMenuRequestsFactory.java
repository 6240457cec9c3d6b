/*
 * Combines a UserMenuCommandPerformer and a UserMenuController, taken from two providers, into a
 * new UserMenuCommandRouter on each get().
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuController;

public final class UserMenuRequestsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider commandPerformer;
    private final javax.inject.Provider userMenuController;

    /**
     * The first provider must yield the UserMenuCommandPerformer and the second the
     * UserMenuController. get() casts each value, so a provider of the wrong type fails with a
     * ClassCastException when get() runs.
     */
    public UserMenuRequestsFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.commandPerformer = provider;
        this.userMenuController = provider2;
    }

    public static UserMenuRequestsFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new UserMenuRequestsFactory(provider, provider2);
    }

    @Override
    public UserMenuCommandRouter get() {
        return provideRequests((UserMenuCommandPerformer) this.commandPerformer.get(), (UserMenuController) this.userMenuController.get());
    }

    /**
     * Passes both arguments to the router constructor with no null checks here.
     */
    public static UserMenuCommandRouter provideRequests(UserMenuCommandPerformer userMenuCommandPerformer, UserMenuController userMenuController) {
        return new UserMenuCommandRouter(userMenuCommandPerformer, userMenuController);
    }
}
