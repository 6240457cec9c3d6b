/*
 * Builds an SmsRetriever from an Android Context and a PreferenceStorage, each fetched from its
 * own provider when get() is called. A new SmsRetriever is constructed on every call, so any
 * caching depends on the scope placed around this factory.
 */
package com.yandex.passport.internal.smsretriever;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.internal.storage.PreferenceStorage;
import dagger.internal.Factory;

public final class SmsRetrieverFactory implements Factory {

    private final Provider contextProvider;
    private final Provider storageProvider;

    public SmsRetrieverFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
    }

    public static SmsRetrieverFactory create(Provider provider, Provider provider2) {
        return new SmsRetrieverFactory(provider, provider2);
    }

    public static SmsRetriever newInstance(Context context, PreferenceStorage preferenceStorage) {
        return new SmsRetriever(context, preferenceStorage);
    }

    @Override
    public SmsRetriever get() {
        // The context provider must be the first constructor argument and the storage provider the
        // second, to match these casts.
        return newInstance((Context) this.contextProvider.get(), (PreferenceStorage) this.storageProvider.get());
    }
}
