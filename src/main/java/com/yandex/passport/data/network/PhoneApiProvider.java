/*
 * Keeps one shared factory in a holder class initialised on the first getInstance() call, and
 * builds GetUserInfoRequest.UserInfoResultTransformer objects that take no dependencies.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PhoneApiProvider implements Factory<GetUserInfoRequest.UserInfoResultTransformer> {

    private static abstract class Holder {

        private static final PhoneApiProvider INSTANCE = new PhoneApiProvider();
    }

    public static PhoneApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static GetUserInfoRequest.UserInfoResultTransformer createInstance() {
        return new GetUserInfoRequest.UserInfoResultTransformer();
    }

    /**
     * Returns a new transformer on each call through createInstance(); only the factory itself is
     * shared.
     */
    @Override
    public GetUserInfoRequest.UserInfoResultTransformer get() {
        return createInstance();
    }
}
