/*
 * Dagger factory that builds a new SlothStringRepository around the ErrorMapper its provider
 * supplies, once per get() call. It returns that repository, not a view model.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.ui.ErrorMapper;

public final class ViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ViewModelFactory(javax.inject.Provider provider2) {
        this.provider = provider2;
    }

    public static ViewModelFactory create(javax.inject.Provider provider2) {
        return new ViewModelFactory(provider2);
    }

    public static SlothStringRepository provideViewModel(ErrorMapper errorMapper) {
        return new SlothStringRepository(errorMapper);
    }

    public SlothStringRepository get() {
        return provideViewModel((ErrorMapper) this.provider.get());
    }
}
