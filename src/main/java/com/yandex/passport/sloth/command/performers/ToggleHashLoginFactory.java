/*
 * Builds SendParamsPerformer objects for Dagger from an event-sender provider and a SlothParams
 * provider. get reads both and passes them to the static newInstance, which callers can also use
 * directly when they already hold the two objects.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.data.SlothParams;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendParamsPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class ToggleHashLoginFactory implements Factory<SendParamsPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;
    private final Provider<SlothParams> paramsProvider;

    public ToggleHashLoginFactory(Provider<SlothEventSender> eventSenderProvider, Provider<SlothParams> paramsProvider) {
        this.eventSenderProvider = eventSenderProvider;
        this.paramsProvider = paramsProvider;
    }

    public static ToggleHashLoginFactory create(Provider<SlothEventSender> eventSenderProvider, Provider<SlothParams> paramsProvider) {
        return new ToggleHashLoginFactory(eventSenderProvider, paramsProvider);
    }

    public static SendParamsPerformer newInstance(SlothEventSender eventSender, SlothParams params) {
        return new SendParamsPerformer(eventSender, params);
    }

    @Override
    public SendParamsPerformer get() {
        // The event sender comes before params here, matching newInstance, whereas AccountFactory
        // puts params first. Both providers are queried again on every call, so the params a
        // performer sees are whatever the provider returns at that moment.
        return newInstance(eventSenderProvider.get(), paramsProvider.get());
    }
}
