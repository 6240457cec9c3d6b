package com.yandex.passport.internal.smsretriever;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.internal.storage.PreferenceStorage;
import oi.e_2;

public final class SmsRetrieverFactory implements e_2 {

    private final a_2 contextProvider;
    private final a_2 storageProvider;

    public SmsRetrieverFactory(a_2 provider, a_2 provider2) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
    }

    public static SmsRetrieverFactory create(a_2 provider, a_2 provider2) {
        return new SmsRetrieverFactory(provider, provider2);
    }

    /**
     * This builds directly from given instances, skipping the providers.
     */
    public static SmsRetriever newInstance(Context context, PreferenceStorage preferenceStorage) {
        return new SmsRetriever(context, preferenceStorage);
    }

    @Override
    public SmsRetriever get() {
        // Both providers are read on every get(), and each call constructs a separate
        // SmsRetriever.
        return newInstance((Context) this.contextProvider.get(), (PreferenceStorage) this.storageProvider.get());
    }
}
