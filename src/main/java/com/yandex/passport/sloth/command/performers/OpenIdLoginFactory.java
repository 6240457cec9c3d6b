/*
 * Builds SendCompletePerformer objects for Dagger from one event-sender provider. create keeps the
 * provider, and get resolves it and passes the event sender through the static newInstance.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendCompletePerformer}; every get() builds a new one from the providers, read in order.
 */
public final class OpenIdLoginFactory implements Factory<SendCompletePerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public OpenIdLoginFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static OpenIdLoginFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new OpenIdLoginFactory(eventSenderProvider);
    }

    public static SendCompletePerformer newInstance(SlothEventSender eventSender) {
        return new SendCompletePerformer(eventSender);
    }

    @Override
    public SendCompletePerformer get() {
        // No performer is cached here. Each call makes a new one and reads the provider again, so
        // any sharing of the event sender comes from the provider's scope.
        return newInstance(eventSenderProvider.get());
    }
}
