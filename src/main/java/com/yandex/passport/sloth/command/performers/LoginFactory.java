/*
 * Builds SendStatusPerformer objects for Dagger from one event-sender provider. create keeps the
 * provider, and get reads it and passes the result through newInstance.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendStatusPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class LoginFactory implements Factory<SendStatusPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public LoginFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static LoginFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new LoginFactory(eventSenderProvider);
    }

    public static SendStatusPerformer newInstance(SlothEventSender eventSender) {
        return new SendStatusPerformer(eventSender);
    }

    @Override
    public SendStatusPerformer get() {
        // The provider is read anew on every call, so two performers get the same event sender
        // only when that provider returns the same object both times.
        return newInstance(eventSenderProvider.get());
    }
}
