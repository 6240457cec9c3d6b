/*
 * Dagger factory producing PhoneRegionCommandPerformer from a Context. The Context provider is
 * stored at construction and queried only when get() runs.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

public final class ServicePerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public ServicePerformerFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServicePerformerFactory create(javax.inject.Provider contextProvider) {
        return new ServicePerformerFactory(contextProvider);
    }

    public static PhoneRegionCommandPerformer newInstance(Context context) {
        return new PhoneRegionCommandPerformer(context);
    }

    @Override
    public PhoneRegionCommandPerformer get() {
        // Each call casts the provided value to Context and constructs a separate performer.
        return newInstance((Context) this.contextProvider.get());
    }
}
