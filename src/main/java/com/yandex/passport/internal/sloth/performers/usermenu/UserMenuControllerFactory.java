package com.yandex.passport.internal.sloth.performers.usermenu;

import Ai.a_2;
import oi.e_2;

public final class UserMenuControllerFactory implements e_2 {

    private final a_2 stateProvider;

    public UserMenuControllerFactory(a_2 provider) {
        this.stateProvider = provider;
    }

    public static UserMenuControllerFactory create(a_2 provider) {
        return new UserMenuControllerFactory(provider);
    }

    public static UserMenuController newInstance(UserMenuEventSender userMenuEventSender) {
        return new UserMenuController(userMenuEventSender);
    }

    @Override
    public UserMenuController get() {
        // Each get() builds a new UserMenuController. A provider value that is not a
        // UserMenuEventSender throws ClassCastException here.
        return newInstance((UserMenuEventSender) this.stateProvider.get());
    }
}
