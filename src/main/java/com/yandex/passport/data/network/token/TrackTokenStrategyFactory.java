/*
 * Supplies a new GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer on every get, the
 * type TokenRequestFactory casts from its strategyProvider. The factory itself is one shared
 * instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class TrackTokenStrategyFactory implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer> {

    @Override
    public GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer get() {
        return newInstance();
    }

    public static TrackTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer newInstance() {
        return new GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer();
    }

    /**
     * The holder class defers creating INSTANCE until getInstance first runs, and the JVM
     * guarantees a single initialization.
     */
    private abstract static class InstanceHolder {
        private static final TrackTokenStrategyFactory INSTANCE = new TrackTokenStrategyFactory();
    }
}
