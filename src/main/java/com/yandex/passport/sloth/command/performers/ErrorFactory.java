/*
 * Builds ResultPerformer objects for Dagger from a single event-sender provider. create wraps the
 * provider, and get turns it into a new performer through newInstance.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link ResultPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class ErrorFactory implements Factory<ResultPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;

    public ErrorFactory(Provider<SlothEventSender> eventSenderProvider) {
        this.eventSenderProvider = eventSenderProvider;
    }

    public static ErrorFactory create(Provider<SlothEventSender> eventSenderProvider) {
        return new ErrorFactory(eventSenderProvider);
    }

    public static ResultPerformer newInstance(SlothEventSender eventSender) {
        return new ResultPerformer(eventSender);
    }

    @Override
    public ResultPerformer get() {
        // The provider is queried on every call, so a performer shares its event sender with other
        // performers only if this provider keeps returning the same object.
        return newInstance(eventSenderProvider.get());
    }
}
