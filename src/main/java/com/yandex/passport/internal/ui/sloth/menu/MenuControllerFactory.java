/*
 * Assembles a UserMenuDependenciesBuilder from seven injected providers covering the activity,
 * strings, coroutine scopes, debug information, network status, application details and SSL
 * errors. Each get() pulls one value from every provider and passes them straight to the builder's
 * constructor, so a new builder is made per call. The static provideController offers the same
 * construction to callers that already hold the values.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.internal.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider;
import com.yandex.passport.internal.ui.sloth.DebugInformationDelegate;
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler;
import com.yandex.passport.internal.ui.sloth.SlothStringRepository;

public final class MenuControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider activity;
    private final javax.inject.Provider applicationDetailsProvider;
    private final javax.inject.Provider coroutineScopes;
    private final javax.inject.Provider debugInformationDelegate;
    private final javax.inject.Provider slothNetworkStatus;
    private final javax.inject.Provider slothSslErrorHandler;
    private final javax.inject.Provider stringRepository;

    /**
     * The mapping is positional: provider goes to activity, provider2 to stringRepository,
     * provider3 to coroutineScopes, provider4 to debugInformationDelegate, provider5 to
     * slothNetworkStatus, provider6 to applicationDetailsProvider and provider7 to
     * slothSslErrorHandler. This follows provideController's parameter order, not the alphabetical
     * field order above, so callers of create() must pass providers in this order.
     */
    public MenuControllerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.activity = provider;
        this.stringRepository = provider2;
        this.coroutineScopes = provider3;
        this.debugInformationDelegate = provider4;
        this.slothNetworkStatus = provider5;
        this.applicationDetailsProvider = provider6;
        this.slothSslErrorHandler = provider7;
    }

    public static MenuControllerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new MenuControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public UserMenuDependenciesBuilder get() {
        // Java evaluates the arguments left to right, so the providers are queried starting with
        // activity and ending with slothSslErrorHandler. A provider yielding the wrong type fails
        // its cast before the builder is created.
        return provideController((Activity) this.activity.get(), (SlothStringRepository) this.stringRepository.get(), (CoroutineScopeProvider) this.coroutineScopes.get(), (DebugInformationDelegate) this.debugInformationDelegate.get(), (NetworkStatusProvider) this.slothNetworkStatus.get(), (ApplicationDetailsProvider) this.applicationDetailsProvider.get(), (SlothSslErrorHandler) this.slothSslErrorHandler.get());
    }

    /**
     * Does no null checks of its own and forwards each argument unchanged, in the same position.
     */
    public static UserMenuDependenciesBuilder provideController(Activity activity, SlothStringRepository slothStringRepository, CoroutineScopeProvider coroutineScopeProvider, DebugInformationDelegate debugInformationDelegate, NetworkStatusProvider networkStatusProvider, ApplicationDetailsProvider applicationDetailsProvider, SlothSslErrorHandler slothSslErrorHandler) {
        return new UserMenuDependenciesBuilder(activity, slothStringRepository, coroutineScopeProvider, debugInformationDelegate, networkStatusProvider, applicationDetailsProvider, slothSslErrorHandler);
    }
}
