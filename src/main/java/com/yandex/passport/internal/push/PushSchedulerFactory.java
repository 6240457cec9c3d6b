package com.yandex.passport.internal.push;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import oi.d_2;

public final class PushSchedulerFactory implements oi.e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 storageProvider;
    private final Ai.a_2 settingsProvider;

    public PushSchedulerFactory(Ai.a_2 coroutineProvider, Ai.a_2 storageProvider, Ai.a_2 settingsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PushSchedulerFactory create(Ai.a_2 coroutineProvider, Ai.a_2 storageProvider, Ai.a_2 settingsProvider) {
        return new PushSchedulerFactory(coroutineProvider, storageProvider, settingsProvider);
    }

    /**
     * pushProcessor is the PreferenceStorage, and properties receives the ni.a_2 value built in
     * get().
     */
    public static PushSubscriptionUpdater newInstance(CoroutineDispatchers coroutine, PreferenceStorage pushProcessor, ni.a_2 properties) {
        return new PushSubscriptionUpdater(coroutine, pushProcessor, properties);
    }

    @Override
    public PushSubscriptionUpdater get() {
        // Unlike the other two providers, settingsProvider is not queried here. It is passed to
        // d_2.a, and that result becomes the third argument.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (PreferenceStorage) storageProvider.get(), d_2.a(settingsProvider));
    }
}
