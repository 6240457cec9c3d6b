/*
 * Dagger factory that wraps the DebugInfoUtil from its provider in a new DebugInformationDelegate
 * on each get(). The static provideHelper lets callers do the same without a factory instance.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.util.DebugInfoUtil;

public final class UiHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public UiHelperFactory(javax.inject.Provider provider2) {
        this.provider = provider2;
    }

    public static UiHelperFactory create(javax.inject.Provider provider2) {
        return new UiHelperFactory(provider2);
    }

    public static DebugInformationDelegate provideHelper(DebugInfoUtil debugInfoUtil) {
        return new DebugInformationDelegate(debugInfoUtil);
    }

    public DebugInformationDelegate get() {
        return provideHelper((DebugInfoUtil) this.provider.get());
    }
}
