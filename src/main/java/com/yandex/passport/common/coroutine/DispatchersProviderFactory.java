package com.yandex.passport.common.coroutine;

import Ai.a_2;

import oi.e_2;

/**
 * Builds a new LoginClient on each get from whatever the wrapped provider supplies.
 */
public final class DispatchersProviderFactory
        implements e_2 {

    private final a_2 provider;

    public DispatchersProviderFactory(a_2 provider) {
        this.provider = provider;
    }

    @Override
    public LoginClient get() {
        // The cast throws ClassCastException if the provider yields anything other than
        // EventListItems.
        return createFrom((EventListItems) provider.get());
    }

    public static LoginClient createFrom(EventListItems b) {
        return new LoginClient(b);
    }

    public static DispatchersProviderFactory of(a_2 provider) {
        return new DispatchersProviderFactory(provider);
    }
}
