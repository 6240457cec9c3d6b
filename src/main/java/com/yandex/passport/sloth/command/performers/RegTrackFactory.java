/*
 * Builds SendEventPerformer objects for Dagger from one event-sender provider. get reads the
 * provider and hands the event sender to newInstance, which callers can also use directly with an
 * event sender they already hold.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendEventPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class RegTrackFactory implements Factory<SendEventPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public RegTrackFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static RegTrackFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new RegTrackFactory(eventSenderProvider);
    }

    public static SendEventPerformer newInstance(SlothEventSender eventSender) {
        return new SendEventPerformer(eventSender);
    }

    @Override
    public SendEventPerformer get() {
        // A new performer comes back from every call, and the provider is read each time, so
        // whether event senders are shared depends on the provider's scope.
        return newInstance(eventSenderProvider.get());
    }
}
