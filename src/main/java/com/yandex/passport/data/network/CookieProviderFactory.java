/*
 * Exposes one shared factory through a holder class that the JVM initialises on the first
 * getInstance() call; createInstance() also lets code build a
 * GetTrackPayloadRequest.ResultTransformer without the factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class CookieProviderFactory implements Factory<GetTrackPayloadRequest.ResultTransformer> {

    private static abstract class Holder {

        private static final CookieProviderFactory INSTANCE = new CookieProviderFactory();
    }

    public static CookieProviderFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Takes no dependencies, so it can be called directly; get() delegates here.
     */
    public static GetTrackPayloadRequest.ResultTransformer createInstance() {
        return new GetTrackPayloadRequest.ResultTransformer();
    }

    /**
     * Returns a new GetTrackPayloadRequest.ResultTransformer on every call; only the provider is
     * shared.
     */
    @Override
    public GetTrackPayloadRequest.ResultTransformer get() {
        return createInstance();
    }
}
