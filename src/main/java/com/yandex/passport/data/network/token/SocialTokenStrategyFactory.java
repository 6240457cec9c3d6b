/*
 * Supplies a new GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer on every get, the
 * type TokenRequestFactory casts from its actionProvider. The factory holds no state and is shared
 * as one instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class SocialTokenStrategyFactory implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer> {

    @Override
    public GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer get() {
        return newInstance();
    }

    public static SocialTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer newInstance() {
        return new GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer();
    }

    /**
     * The holder class defers creating INSTANCE until getInstance first runs, and the JVM
     * guarantees a single initialization.
     */
    private abstract static class InstanceHolder {
        private static final SocialTokenStrategyFactory INSTANCE = new SocialTokenStrategyFactory();
    }
}
