/*
 * Keeps a single factory in a holder class initialised on the first getInstance() call, and builds
 * GetTrackPayloadRequest.ResponseTransformer objects that need no dependencies.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class ErrorMapperProvider implements Factory<GetTrackPayloadRequest.ResponseTransformer> {

    private static abstract class Holder {

        private static final ErrorMapperProvider INSTANCE = new ErrorMapperProvider();
    }

    public static ErrorMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Callable without the factory; get() delegates here, so both paths build the object the same
     * way.
     */
    public static GetTrackPayloadRequest.ResponseTransformer createInstance() {
        return new GetTrackPayloadRequest.ResponseTransformer();
    }

    /**
     * Returns a new GetTrackPayloadRequest.ResponseTransformer on every call; only the provider is
     * shared.
     */
    @Override
    public GetTrackPayloadRequest.ResponseTransformer get() {
        return createInstance();
    }
}
