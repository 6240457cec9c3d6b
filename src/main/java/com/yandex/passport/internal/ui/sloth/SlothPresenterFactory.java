/*
 * Dagger factory that assembles a SlothDependenciesFactory from seven dependencies, each drawn
 * from its own provider. On every get() it pulls them in a fixed order, casts each one to the type
 * providePresenter expects and passes them on unchanged, so each call makes a new
 * SlothDependenciesFactory. What each provider supplies is set by its cast in get(), not by its
 * field name.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.internal.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider;

public final class SlothPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider activityProvider;

    /**
     * Cast to SlothStringRepository in get().
     */
    private final javax.inject.Provider viewModelProvider;

    /**
     * Cast to CoroutineScopeProvider in get().
     */
    private final javax.inject.Provider dependencyProvider;

    /**
     * Cast to DebugInformationDelegate in get().
     */
    private final javax.inject.Provider helperProvider;

    /**
     * Cast to NetworkStatusProvider in get().
     */
    private final javax.inject.Provider stateProvider;

    /**
     * Cast to ApplicationDetailsProvider in get().
     */
    private final javax.inject.Provider contextProvider;

    /**
     * Cast to SlothSslErrorHandler in get().
     */
    private final javax.inject.Provider dependencyFactoryProvider;

    /**
     * The parameter order is the order get() reads the providers in. It must match the argument
     * order of providePresenter: activity, strings, coroutine scopes, debug info, network status,
     * application details, SSL handler.
     */
    public SlothPresenterFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.activityProvider = provider;
        this.viewModelProvider = provider2;
        this.dependencyProvider = provider3;
        this.helperProvider = provider4;
        this.stateProvider = provider5;
        this.contextProvider = provider6;
        this.dependencyFactoryProvider = provider7;
    }

    public static SlothPresenterFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new SlothPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static SlothDependenciesFactory providePresenter(Activity activity, SlothStringRepository slothStringRepository, CoroutineScopeProvider coroutineScopeProvider, DebugInformationDelegate debugInformationDelegate, NetworkStatusProvider networkStatusProvider, ApplicationDetailsProvider applicationDetailsProvider, SlothSslErrorHandler slothSslErrorHandler) {
        return new SlothDependenciesFactory(activity, slothStringRepository, coroutineScopeProvider, debugInformationDelegate, networkStatusProvider, applicationDetailsProvider, slothSslErrorHandler);
    }

    public SlothDependenciesFactory get() {
        return providePresenter((Activity) this.activityProvider.get(), (SlothStringRepository) this.viewModelProvider.get(), (CoroutineScopeProvider) this.dependencyProvider.get(), (DebugInformationDelegate) this.helperProvider.get(), (NetworkStatusProvider) this.stateProvider.get(), (ApplicationDetailsProvider) this.contextProvider.get(), (SlothSslErrorHandler) this.dependencyFactoryProvider.get());
    }
}
