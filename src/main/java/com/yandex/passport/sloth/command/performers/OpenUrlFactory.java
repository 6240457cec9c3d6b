/*
 * Builds SendRequestPerformer objects for Dagger from one event-sender provider. get reads the
 * provider and passes the event sender to newInstance, which can also be called with an event
 * sender already in hand.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendRequestPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class OpenUrlFactory implements Factory<SendRequestPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public OpenUrlFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static OpenUrlFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new OpenUrlFactory(eventSenderProvider);
    }

    public static SendRequestPerformer newInstance(SlothEventSender eventSender) {
        return new SendRequestPerformer(eventSender);
    }

    @Override
    public SendRequestPerformer get() {
        // Each call reads the provider again and returns a distinct performer, so sharing the
        // event sender is up to the provider's scope.
        return newInstance(eventSenderProvider.get());
    }
}
