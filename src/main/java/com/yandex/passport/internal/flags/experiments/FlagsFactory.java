/*
 * Dagger factory for ExperimentsUpdater, combining an ExperimentsHolder, a TimeProviderImpl, a
 * PermissionManager and an ExperimentsUpdater.State. get() resolves the four providers in
 * constructor order and passes them to createInstance, which builds a new updater on each call.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.permission.PermissionManager;

public final class FlagsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider environmentProvider;
    private final javax.inject.Provider hostProvider;
    private final javax.inject.Provider permissionProvider;
    private final javax.inject.Provider stateProvider;

    /**
     * Constructor positions fix the mapping that get() uses: first the holder, second the time
     * source, third the permission manager, fourth the state. Nothing is checked here, so a wrong
     * binding shows up as a ClassCastException at the first get().
     */
    public FlagsFactory(javax.inject.Provider hostProvider, javax.inject.Provider environmentProvider, javax.inject.Provider permissionProvider, javax.inject.Provider stateProvider) {
        this.hostProvider = hostProvider;
        this.environmentProvider = environmentProvider;
        this.permissionProvider = permissionProvider;
        this.stateProvider = stateProvider;
    }

    public static FlagsFactory create(javax.inject.Provider hostProvider, javax.inject.Provider environmentProvider, javax.inject.Provider permissionProvider, javax.inject.Provider stateProvider) {
        return new FlagsFactory(hostProvider, environmentProvider, permissionProvider, stateProvider);
    }

    public static ExperimentsUpdater createInstance(ExperimentsHolder apiError, TimeProviderImpl timeProviderImpl, PermissionManager permissionManager, ExperimentsUpdater.State state) {
        return new ExperimentsUpdater(apiError, timeProviderImpl, permissionManager, state);
    }

    @Override
    public ExperimentsUpdater get() {
        // Despite their names, hostProvider must yield an ExperimentsHolder and environmentProvider a
        // TimeProviderImpl. stateProvider must yield an ExperimentsUpdater.State, the same type
        // ContextFlagsFactory produces.
        return createInstance((ExperimentsHolder) this.hostProvider.get(), (TimeProviderImpl) this.environmentProvider.get(), (PermissionManager) this.permissionProvider.get(), (ExperimentsUpdater.State) this.stateProvider.get());
    }
}
