package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

/**
 * Builds a PhoneRegionCommandPerformer from a Context fetched on each get(). Every call returns a
 * new performer; none is cached here.
 */
public final class ServicePerformerFactory implements oi.e_2 {
    private final Ai.a_2 contextProvider;

    public ServicePerformerFactory(Ai.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServicePerformerFactory create(Ai.a_2 contextProvider) {
        return new ServicePerformerFactory(contextProvider);
    }

    public static PhoneRegionCommandPerformer newInstance(Context context) {
        return new PhoneRegionCommandPerformer(context);
    }

    @Override
    public PhoneRegionCommandPerformer get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
