/*
 * Keeps one shared factory in a holder class initialised on the first getInstance() call, and
 * builds ExperimentsRequest.ResponseTransformer objects that take no dependencies.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class ResponseParserProvider implements Factory<ExperimentsRequest.ResponseTransformer> {

    private static abstract class Holder {

        private static final ResponseParserProvider INSTANCE = new ResponseParserProvider();
    }

    public static ResponseParserProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ExperimentsRequest.ResponseTransformer createInstance() {
        return new ExperimentsRequest.ResponseTransformer();
    }

    /**
     * Returns a new transformer on each call through createInstance(); only the factory itself is
     * shared.
     */
    @Override
    public ExperimentsRequest.ResponseTransformer get() {
        return createInstance();
    }
}
