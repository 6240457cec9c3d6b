/*
 * Keeps one shared factory in a holder class initialised on the first getInstance() call, and
 * builds GetBadgesSpecificationRequest.ResponseParser objects that need no dependencies.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class UserApiProvider implements Factory<GetBadgesSpecificationRequest.ResponseParser> {

    private static abstract class Holder {

        private static final UserApiProvider INSTANCE = new UserApiProvider();
    }

    public static UserApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static GetBadgesSpecificationRequest.ResponseParser createInstance() {
        return new GetBadgesSpecificationRequest.ResponseParser();
    }

    /**
     * Returns a new parser on each call through createInstance(); only the factory itself is
     * shared.
     */
    @Override
    public GetBadgesSpecificationRequest.ResponseParser get() {
        return createInstance();
    }
}
