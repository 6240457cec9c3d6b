package com.yandex.passport.internal.sloth.performers.usermenu;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserMenuPerformerFactory implements Factory {

    private final Provider stateProvider;

    public UserMenuPerformerFactory(Provider provider) {
        this.stateProvider = provider;
    }

    public static UserMenuPerformerFactory create(Provider provider) {
        return new UserMenuPerformerFactory(provider);
    }

    public static UserMenuCommandPerformer newInstance(UserMenuEventSender userMenuEventSender) {
        return new UserMenuCommandPerformer(userMenuEventSender);
    }

    @Override
    public UserMenuCommandPerformer get() {
        // Each call fetches the sender again and constructs a fresh performer.
        return newInstance((UserMenuEventSender) this.stateProvider.get());
    }
}
