package com.yandex.passport.internal.ui.sloth;

import android.content.Context;

/**
 * Builds a new SlothSslErrorHandler on every get(). The provider must supply a Context, or the
 * cast fails at runtime.
 */
public final class ContextDependencyFactory implements oi.e_2 {
    private final Ai.a_2 provider;

    public ContextDependencyFactory(Ai.a_2 provider2) {
        this.provider = provider2;
    }

    public static ContextDependencyFactory create(Ai.a_2 provider2) {
        return new ContextDependencyFactory(provider2);
    }

    public static SlothSslErrorHandler provideContextDependency(Context context) {
        return new SlothSslErrorHandler(context);
    }

    public SlothSslErrorHandler get() {
        return provideContextDependency((Context) this.provider.get());
    }
}
