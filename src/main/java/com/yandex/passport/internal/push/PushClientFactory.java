package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.internal.network.FrontendUrls;

/**
 * Builds a PictureIdToBitmapMapper from a Context and FrontendUrls, creating a new one on each
 * get().
 */
public final class PushClientFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 networkProvider;

    public PushClientFactory(Ai.a_2 contextProvider, Ai.a_2 networkProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
    }

    public static PushClientFactory create(Ai.a_2 contextProvider, Ai.a_2 networkProvider) {
        return new PushClientFactory(contextProvider, networkProvider);
    }

    public static PictureIdToBitmapMapper newInstance(Context context, FrontendUrls network) {
        return new PictureIdToBitmapMapper(context, network);
    }

    @Override
    public PictureIdToBitmapMapper get() {
        // contextProvider is queried before networkProvider, and networkProvider must yield
        // FrontendUrls.
        return newInstance((Context) contextProvider.get(), (FrontendUrls) networkProvider.get());
    }
}
