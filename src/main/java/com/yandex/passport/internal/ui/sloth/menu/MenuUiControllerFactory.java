package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.ui.string.StringRepository;

public final class MenuUiControllerFactory implements oi.e_2 {
    private final Ai.a_2 stringRepository;
    private final Ai.a_2 view;

    /**
     * The view provider comes first and the string repository second, the reverse of the field
     * declarations; provideUiController takes them in the same view-first order.
     */
    public MenuUiControllerFactory(Ai.a_2 provider, Ai.a_2 provider2) {
        this.view = provider;
        this.stringRepository = provider2;
    }

    public static MenuUiControllerFactory create(Ai.a_2 provider, Ai.a_2 provider2) {
        return new MenuUiControllerFactory(provider, provider2);
    }

    @Override
    public UserMenuButtons get() {
        return provideUiController((UserMenuView) this.view.get(), (StringRepository) this.stringRepository.get());
    }

    public static UserMenuButtons provideUiController(UserMenuView userMenuView, StringRepository stringRepository) {
        return new UserMenuButtons(userMenuView, stringRepository);
    }
}
