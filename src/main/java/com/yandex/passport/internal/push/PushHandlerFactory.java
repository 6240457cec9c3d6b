package com.yandex.passport.internal.push;

import android.content.Context;

/**
 * Builds a PictureNotificationFactory, creating a new one on each get().
 */
public final class PushHandlerFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 clientProvider;
    private final Ai.a_2 statusProvider;

    public PushHandlerFactory(Ai.a_2 contextProvider, Ai.a_2 clientProvider, Ai.a_2 statusProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.statusProvider = statusProvider;
    }

    public static PushHandlerFactory create(Ai.a_2 contextProvider, Ai.a_2 clientProvider, Ai.a_2 statusProvider) {
        return new PushHandlerFactory(contextProvider, clientProvider, statusProvider);
    }

    public static PictureNotificationFactory newInstance(Context context, PictureIdToBitmapMapper client, PushIntentProvider intentsProvider) {
        return new PictureNotificationFactory(context, client, intentsProvider);
    }

    @Override
    public PictureNotificationFactory get() {
        // clientProvider must yield a PictureIdToBitmapMapper and statusProvider a
        // PushIntentProvider. Any other type fails the casts.
        return newInstance((Context) contextProvider.get(), (PictureIdToBitmapMapper) clientProvider.get(), (PushIntentProvider) statusProvider.get());
    }
}
