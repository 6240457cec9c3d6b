/*
 * Creates a UserMenuButtons from the UserMenuView and StringRepository given by two providers,
 * making a new controller on every get().
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.ui.string.StringRepository;

public final class MenuUiControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider stringRepository;
    private final javax.inject.Provider view;

    /**
     * The first provider fills view and the second fills stringRepository, which is the reverse of
     * the field declaration order above. create() takes them in this same order.
     */
    public MenuUiControllerFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.view = provider;
        this.stringRepository = provider2;
    }

    public static MenuUiControllerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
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
