package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;

/**
 * Yields a WebAuthnBridge from NetworkModule.provideWebAuthnHelper, given an Android Context and
 * an ExperimentFlagResolver.
 */
public final class WebAuthnClientProvider implements oi.e_2 {
    private final NetworkModule module;
    private final Ai.a_2 context;
    private final Ai.a_2 flags;

    public WebAuthnClientProvider(
        final NetworkModule module,
        final Ai.a_2 context,
        final Ai.a_2 flags
    ) {
        this.module = module;
        this.context = context;
        this.flags = flags;
    }

    public static WebAuthnClientProvider create(
        NetworkModule module,
        Ai.a_2 context,
        Ai.a_2 flags
    ) {
        return new WebAuthnClientProvider(module, context, flags);
    }

    public static WebAuthnBridge provide(
        NetworkModule module,
        Context context,
        ExperimentFlagResolver flags
    ) {
        return (WebAuthnBridge) oi.h_2.d(module.provideWebAuthnHelper(context, flags));
    }

    @Override
    public WebAuthnBridge get() {
        // Both holders are read and the module is called on every get(). Nothing is cached here.
        return provide(module, (Context) context.get(), (ExperimentFlagResolver) flags.get());
    }
}
