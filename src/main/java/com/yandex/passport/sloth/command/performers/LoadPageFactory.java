/*
 * Builds NotifyPerformer objects for Dagger from one event-sender provider. get reads the provider
 * and hands the result to newInstance, which callers that already hold an event sender can use
 * directly.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link NotifyPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class LoadPageFactory implements Factory<NotifyPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public LoadPageFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static LoadPageFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new LoadPageFactory(eventSenderProvider);
    }

    public static NotifyPerformer newInstance(SlothEventSender eventSender) {
        return new NotifyPerformer(eventSender);
    }

    @Override
    public NotifyPerformer get() {
        // Each call reads the provider again, so whether performers share one event sender depends
        // on that provider's scope.
        return newInstance(eventSenderProvider.get());
    }
}
