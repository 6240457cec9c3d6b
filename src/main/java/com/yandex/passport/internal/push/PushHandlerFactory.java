/*
 * Dagger factory that builds a PictureNotificationFactory from a Context, a
 * PictureIdToBitmapMapper and a PushIntentProvider, creating one per get(). Those two
 * collaborators are the types that PushClientFactory and PushChannelFactory produce.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

public final class PushHandlerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    /**
     * clientProvider supplies the PictureIdToBitmapMapper and statusProvider the
     * PushIntentProvider, as the casts in get() require.
     */
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider statusProvider;

    public PushHandlerFactory(javax.inject.Provider contextProvider, javax.inject.Provider clientProvider, javax.inject.Provider statusProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.statusProvider = statusProvider;
    }

    public static PushHandlerFactory create(javax.inject.Provider contextProvider, javax.inject.Provider clientProvider, javax.inject.Provider statusProvider) {
        return new PushHandlerFactory(contextProvider, clientProvider, statusProvider);
    }

    public static PictureNotificationFactory newInstance(Context context, PictureIdToBitmapMapper client, PushIntentProvider intentsProvider) {
        return new PictureNotificationFactory(context, client, intentsProvider);
    }

    @Override
    public PictureNotificationFactory get() {
        // A provider that is not memoized gives each new notification factory its own mapper and
        // intent provider.
        return newInstance((Context) contextProvider.get(), (PictureIdToBitmapMapper) clientProvider.get(), (PushIntentProvider) statusProvider.get());
    }
}
