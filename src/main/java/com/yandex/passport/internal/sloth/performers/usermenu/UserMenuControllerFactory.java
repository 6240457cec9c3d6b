/*
 * Builds a UserMenuController around a UserMenuEventSender taken from the injected provider. get()
 * asks the provider on every call, so whether controllers share one sender depends on how that
 * provider is scoped.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserMenuControllerFactory implements Factory {

    private final Provider stateProvider;

    public UserMenuControllerFactory(Provider provider) {
        this.stateProvider = provider;
    }

    public static UserMenuControllerFactory create(Provider provider) {
        return new UserMenuControllerFactory(provider);
    }

    /**
     * Static path for callers that already hold a sender; it bypasses the provider entirely.
     */
    public static UserMenuController newInstance(UserMenuEventSender userMenuEventSender) {
        return new UserMenuController(userMenuEventSender);
    }

    @Override
    public UserMenuController get() {
        return newInstance((UserMenuEventSender) this.stateProvider.get());
    }
}
