/*
 * Supplies a WebAuthnBridge made by NetworkModule.provideWebAuthnHelper from a Context and an
 * ExperimentFlagResolver. get() resolves both providers and delegates to the static provide().
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;

public final class WebAuthnClientProvider implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider context;
    private final javax.inject.Provider flags;

    public WebAuthnClientProvider(
        final NetworkModule module,
        final javax.inject.Provider context,
        final javax.inject.Provider flags
    ) {
        this.module = module;
        this.context = context;
        this.flags = flags;
    }

    public static WebAuthnClientProvider create(
        NetworkModule module,
        javax.inject.Provider context,
        javax.inject.Provider flags
    ) {
        return new WebAuthnClientProvider(module, context, flags);
    }

    public static WebAuthnBridge provide(
        NetworkModule module,
        Context context,
        ExperimentFlagResolver flags
    ) {
        // checkNotNullFromProvides throws NullPointerException if the helper method returns null,
        // so the bridge handed out is never null.
        return (WebAuthnBridge) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebAuthnHelper(context, flags));
    }

    @Override
    public WebAuthnBridge get() {
        // Context is resolved before the flag resolver, and each call builds through the module
        // again.
        return provide(module, (Context) context.get(), (ExperimentFlagResolver) flags.get());
    }
}
