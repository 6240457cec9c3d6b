/*
 * Builds SendValuePerformer objects for Dagger from one event-sender provider. create keeps the
 * provider, and get resolves it and creates the performer through the static newInstance.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendValuePerformer}; every get() builds a new one from the providers, read in order.
 */
public final class ReloginFactory implements Factory<SendValuePerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public ReloginFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static ReloginFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new ReloginFactory(eventSenderProvider);
    }

    public static SendValuePerformer newInstance(SlothEventSender eventSender) {
        return new SendValuePerformer(eventSender);
    }

    @Override
    public SendValuePerformer get() {
        // The provider is read again on every call, and nothing is cached, so each call yields a
        // separate performer whose event sender may or may not be shared, depending on the
        // provider's scope.
        return newInstance(eventSenderProvider.get());
    }
}
