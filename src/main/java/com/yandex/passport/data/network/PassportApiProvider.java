/*
 * Keeps one shared factory in a holder class initialised on the first getInstance() call, while
 * each get() builds a new ValidatePhoneNumberRequest.ResultTransformer through createInstance().
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PassportApiProvider implements Factory<ValidatePhoneNumberRequest.ResultTransformer> {

    private static abstract class Holder {

        private static final PassportApiProvider INSTANCE = new PassportApiProvider();
    }

    public static PassportApiProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Needs no dependencies, so code can build the transformer without going through the factory.
     */
    public static ValidatePhoneNumberRequest.ResultTransformer createInstance() {
        return new ValidatePhoneNumberRequest.ResultTransformer();
    }

    @Override
    public ValidatePhoneNumberRequest.ResultTransformer get() {
        return createInstance();
    }
}
