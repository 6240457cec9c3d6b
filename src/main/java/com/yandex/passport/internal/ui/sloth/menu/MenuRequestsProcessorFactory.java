package com.yandex.passport.internal.ui.sloth.menu;

public final class MenuRequestsProcessorFactory implements oi.e_2 {
    private final UserMenuActivityModule dependencies;
    private final Ai.a_2 provider;

    public MenuRequestsProcessorFactory(UserMenuActivityModule userMenuActivityModule, Ai.a_2 provider) {
        this.dependencies = userMenuActivityModule;
        this.provider = provider;
    }

    public static MenuRequestsProcessorFactory create(UserMenuActivityModule userMenuActivityModule, Ai.a_2 provider) {
        return new MenuRequestsProcessorFactory(userMenuActivityModule, provider);
    }

    @Override
    public UserIdCommunicator get() {
        // The provider must yield a HostCommandMapper, which the module turns into the
        // UserIdCommunicator. Each call fetches a mapper from the provider again.
        return provideRequestsProcessor(this.dependencies, (HostCommandMapper) this.provider.get());
    }

    public static UserIdCommunicator provideRequestsProcessor(UserMenuActivityModule userMenuActivityModule, HostCommandMapper hostCommandMapper) {
        return (UserIdCommunicator) oi.h_2.d(userMenuActivityModule.getRequestsProcessor(hostCommandMapper));
    }
}
