/*
 * Obtains a UserIdCommunicator from a UserMenuActivityModule, feeding it the HostCommandMapper
 * from an injected provider. Each get() fetches a mapper, asks the module for the communicator and
 * runs Dagger's not-null check on the result before returning it.
 */
package com.yandex.passport.internal.ui.sloth.menu;

public final class MenuRequestsProcessorFactory implements dagger.internal.Factory {
    private final UserMenuActivityModule dependencies;
    /**
     * This provider yields the HostCommandMapper handed to getRequestsProcessor; one of another
     * type fails the cast in get().
     */
    private final javax.inject.Provider provider;

    public MenuRequestsProcessorFactory(UserMenuActivityModule userMenuActivityModule, javax.inject.Provider provider) {
        this.dependencies = userMenuActivityModule;
        this.provider = provider;
    }

    public static MenuRequestsProcessorFactory create(UserMenuActivityModule userMenuActivityModule, javax.inject.Provider provider) {
        return new MenuRequestsProcessorFactory(userMenuActivityModule, provider);
    }

    @Override
    public UserIdCommunicator get() {
        return provideRequestsProcessor(this.dependencies, (HostCommandMapper) this.provider.get());
    }

    public static UserIdCommunicator provideRequestsProcessor(UserMenuActivityModule userMenuActivityModule, HostCommandMapper hostCommandMapper) {
        return (UserIdCommunicator) dagger.internal.Preconditions.checkNotNullFromProvides(userMenuActivityModule.getRequestsProcessor(hostCommandMapper));
    }
}
