package com.yandex.passport.sloth.command.performers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link NoOpPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class ApplicationFactory implements Factory<NoOpPerformer> {
    public ApplicationFactory() {
    }

    public static ApplicationFactory create() {
        return new ApplicationFactory();
    }

    public static NoOpPerformer newInstance() {
        return new NoOpPerformer();
    }

    @Override
    public NoOpPerformer get() {
        return newInstance();
    }
}
