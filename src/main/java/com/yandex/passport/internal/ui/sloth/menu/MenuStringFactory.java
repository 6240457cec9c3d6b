/*
 * Turns a SlothStringRepository from an injected provider into whatever StringRepository the
 * module returns. getStringRepository receives the repository, and its result passes Dagger's
 * not-null check before being returned. Each get() repeats the whole lookup, and nothing is
 * cached.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.sloth.SlothStringRepository;
import com.yandex.passport.sloth.ui.string.StringRepository;

public final class MenuStringFactory implements dagger.internal.Factory {
    private final UserMenuActivityModule dependencies;
    private final javax.inject.Provider provider;

    public MenuStringFactory(UserMenuActivityModule userMenuActivityModule, javax.inject.Provider provider) {
        this.dependencies = userMenuActivityModule;
        this.provider = provider;
    }

    public static MenuStringFactory create(UserMenuActivityModule userMenuActivityModule, javax.inject.Provider provider) {
        return new MenuStringFactory(userMenuActivityModule, provider);
    }

    @Override
    public StringRepository get() {
        return provideString(this.dependencies, (SlothStringRepository) this.provider.get());
    }

    public static StringRepository provideString(UserMenuActivityModule userMenuActivityModule, SlothStringRepository slothStringRepository) {
        // A null from getStringRepository throws a NullPointerException here instead of reaching
        // consumers that expect a StringRepository.
        return (StringRepository) dagger.internal.Preconditions.checkNotNullFromProvides(userMenuActivityModule.getStringRepository(slothStringRepository));
    }
}
