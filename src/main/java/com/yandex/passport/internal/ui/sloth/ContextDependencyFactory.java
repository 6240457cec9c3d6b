/*
 * Dagger factory that builds a new SlothSslErrorHandler around the Context from its provider each
 * time get() runs. Because provideContextDependency is static, callers can build the same handler
 * without a factory instance.
 */
package com.yandex.passport.internal.ui.sloth;

import android.content.Context;

public final class ContextDependencyFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ContextDependencyFactory(javax.inject.Provider provider2) {
        this.provider = provider2;
    }

    public static ContextDependencyFactory create(javax.inject.Provider provider2) {
        return new ContextDependencyFactory(provider2);
    }

    public static SlothSslErrorHandler provideContextDependency(Context context) {
        return new SlothSslErrorHandler(context);
    }

    public SlothSslErrorHandler get() {
        return provideContextDependency((Context) this.provider.get());
    }
}
