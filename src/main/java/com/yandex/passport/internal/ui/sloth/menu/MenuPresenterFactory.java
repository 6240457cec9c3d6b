/*
 * Creates a UserMenuView from a UserMenuSloth, an Activity and a StringRepository, each supplied
 * by its own provider. A new view is built on every get().
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;
import com.yandex.passport.sloth.ui.string.StringRepository;

public final class MenuPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider activity;
    private final javax.inject.Provider sloth;
    private final javax.inject.Provider stringRepository;

    /**
     * The first argument is the sloth provider, the second the activity and the third the string
     * repository. The fields are declared in a different order, so callers of create() must follow
     * this parameter order.
     */
    public MenuPresenterFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.sloth = provider;
        this.activity = provider2;
        this.stringRepository = provider3;
    }

    public static MenuPresenterFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new MenuPresenterFactory(provider, provider2, provider3);
    }

    @Override
    public UserMenuView get() {
        return providePresenter((UserMenuSloth) this.sloth.get(), (Activity) this.activity.get(), (StringRepository) this.stringRepository.get());
    }

    /**
     * Passes the three arguments unchecked to the UserMenuView constructor, in the order the
     * constructor expects.
     */
    public static UserMenuView providePresenter(UserMenuSloth userMenuSloth, Activity activity, StringRepository stringRepository) {
        return new UserMenuView(userMenuSloth, activity, stringRepository);
    }
}
