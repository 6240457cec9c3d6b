/*
 * Dagger factory that builds a new PictureIdToBitmapMapper from a Context and FrontendUrls on
 * every get(), and PushHandlerFactory takes that mapper type.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.internal.network.FrontendUrls;

public final class PushClientFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    /**
     * networkProvider must supply a FrontendUrls instance, as the cast in get() requires.
     */
    private final javax.inject.Provider networkProvider;

    public PushClientFactory(javax.inject.Provider contextProvider, javax.inject.Provider networkProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
    }

    public static PushClientFactory create(javax.inject.Provider contextProvider, javax.inject.Provider networkProvider) {
        return new PushClientFactory(contextProvider, networkProvider);
    }

    /**
     * Builds the mapper directly from ready dependencies without touching any provider.
     */
    public static PictureIdToBitmapMapper newInstance(Context context, FrontendUrls network) {
        return new PictureIdToBitmapMapper(context, network);
    }

    @Override
    public PictureIdToBitmapMapper get() {
        return newInstance((Context) contextProvider.get(), (FrontendUrls) networkProvider.get());
    }
}
