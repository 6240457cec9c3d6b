/*
 * Builds SamlSsoPerformer objects for Dagger from one event-sender provider. create keeps the
 * provider, and get resolves it and builds the performer through the static newInstance.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SamlSsoPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class RedirectFactory implements Factory<SamlSsoPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public RedirectFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static RedirectFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new RedirectFactory(eventSenderProvider);
    }

    public static SamlSsoPerformer newInstance(SlothEventSender eventSender) {
        return new SamlSsoPerformer(eventSender);
    }

    @Override
    public SamlSsoPerformer get() {
        // The provider is queried on every call, so each performer receives whatever event sender
        // the provider yields at that moment, shared or fresh depending on its scope.
        return newInstance(eventSenderProvider.get());
    }
}
