/*
 * Shares one factory through a holder class, while get() and createInstance() build a new
 * GetTrackFromMagicRequest.ResultTransformer on every call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class AuthApiProvider implements Factory<GetTrackFromMagicRequest.ResultTransformer> {

    private static abstract class Holder {

        /**
         * Initialised on the first getInstance() call, which creates the single shared factory.
         */
        private static final AuthApiProvider INSTANCE = new AuthApiProvider();
    }

    public static AuthApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static GetTrackFromMagicRequest.ResultTransformer createInstance() {
        return new GetTrackFromMagicRequest.ResultTransformer();
    }

    @Override
    public GetTrackFromMagicRequest.ResultTransformer get() {
        return createInstance();
    }
}
