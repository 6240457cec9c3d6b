package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.util.DebugInfoUtil;

/**
 * Builds a new DebugInformationDelegate on every get(). The provider must supply a DebugInfoUtil,
 * or the cast fails.
 */
public final class UiHelperFactory implements oi.e_2 {
    private final Ai.a_2 provider;

    public UiHelperFactory(Ai.a_2 provider2) {
        this.provider = provider2;
    }

    public static UiHelperFactory create(Ai.a_2 provider2) {
        return new UiHelperFactory(provider2);
    }

    public static DebugInformationDelegate provideHelper(DebugInfoUtil debugInfoUtil) {
        return new DebugInformationDelegate(debugInfoUtil);
    }

    public DebugInformationDelegate get() {
        return provideHelper((DebugInfoUtil) this.provider.get());
    }
}
