/*
 * Dagger factory for SsoMigrationHelper, built from a Context, a PreferenceStorage, an
 * SsoBootstrapper and an SsoEligibilityChecker. get() pulls each one from its provider and calls
 * createInstance, which constructs a new helper each time.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;
import com.yandex.passport.internal.sso.SsoBootstrapper;
import com.yandex.passport.internal.sso.SsoEligibilityChecker;
import com.yandex.passport.internal.storage.PreferenceStorage;

public final class StorageSsoHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider ssoManagerProvider;
    private final javax.inject.Provider ssoProvider;
    private final javax.inject.Provider storageProvider;

    /**
     * Constructor order is context, storage, ssoProvider, ssoManagerProvider. get() casts
     * ssoProvider to SsoBootstrapper and ssoManagerProvider to SsoEligibilityChecker, so those two
     * bindings must match those types.
     */
    public StorageSsoHelperFactory(javax.inject.Provider contextProvider, javax.inject.Provider storageProvider, javax.inject.Provider ssoProvider, javax.inject.Provider ssoManagerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.ssoProvider = ssoProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static StorageSsoHelperFactory create(javax.inject.Provider contextProvider, javax.inject.Provider storageProvider, javax.inject.Provider ssoProvider, javax.inject.Provider ssoManagerProvider) {
        return new StorageSsoHelperFactory(contextProvider, storageProvider, ssoProvider, ssoManagerProvider);
    }

    public static SsoMigrationHelper createInstance(Context context, PreferenceStorage preferenceStorage, SsoBootstrapper ssoBootstrapper, SsoEligibilityChecker ssoEligibilityChecker) {
        return new SsoMigrationHelper(context, preferenceStorage, ssoBootstrapper, ssoEligibilityChecker);
    }

    @Override
    public SsoMigrationHelper get() {
        // Each get() queries all four providers once, in argument order, and a failed cast stops
        // construction.
        return createInstance((Context) this.contextProvider.get(), (PreferenceStorage) this.storageProvider.get(), (SsoBootstrapper) this.ssoProvider.get(), (SsoEligibilityChecker) this.ssoManagerProvider.get());
    }
}
