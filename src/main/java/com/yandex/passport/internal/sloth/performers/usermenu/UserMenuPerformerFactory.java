package com.yandex.passport.internal.sloth.performers.usermenu;

import Ai.a_2;
import oi.e_2;

public final class UserMenuPerformerFactory implements e_2 {

    private final a_2 stateProvider;

    public UserMenuPerformerFactory(a_2 provider) {
        this.stateProvider = provider;
    }

    public static UserMenuPerformerFactory create(a_2 provider) {
        return new UserMenuPerformerFactory(provider);
    }

    public static UserMenuCommandPerformer newInstance(UserMenuEventSender userMenuEventSender) {
        return new UserMenuCommandPerformer(userMenuEventSender);
    }

    @Override
    public UserMenuCommandPerformer get() {
        // Each get() builds a new UserMenuCommandPerformer. The cast throws ClassCastException if
        // the provider returns something other than a UserMenuEventSender.
        return newInstance((UserMenuEventSender) this.stateProvider.get());
    }
}
