package com.yandex.passport.internal.push;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.DoubleCheck;

public final class PushSchedulerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider storageProvider;
    private final javax.inject.Provider settingsProvider;

    public PushSchedulerFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider storageProvider, javax.inject.Provider settingsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PushSchedulerFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider storageProvider, javax.inject.Provider settingsProvider) {
        return new PushSchedulerFactory(coroutineProvider, storageProvider, settingsProvider);
    }

    /**
     * pushProcessor is the PreferenceStorage, and properties receives the dagger.Lazy value built in
     * get().
     */
    public static PushSubscriptionUpdater newInstance(CoroutineDispatchers coroutine, PreferenceStorage pushProcessor, dagger.Lazy properties) {
        return new PushSubscriptionUpdater(coroutine, pushProcessor, properties);
    }

    @Override
    public PushSubscriptionUpdater get() {
        // Unlike the other two providers, settingsProvider is not queried here. It is passed to
        // DoubleCheck.lazy, and that result becomes the third argument.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (PreferenceStorage) storageProvider.get(), DoubleCheck.lazy(settingsProvider));
    }
}
