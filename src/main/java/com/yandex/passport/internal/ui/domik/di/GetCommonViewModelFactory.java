/*
 * A Dagger factory for the form's common DomikViewModel. Each get() reads it again from the held
 * DomikDependencies through the static getCommonViewModel.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.ui.domik.DomikViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the sign-in form's common view model from its DomikDependencies.
 */
public final class GetCommonViewModelFactory implements Factory<DomikViewModel> {
    private final DomikDependencies module;

    public GetCommonViewModelFactory(DomikDependencies module) {
        this.module = module;
    }

    public static GetCommonViewModelFactory create(DomikDependencies module) {
        return new GetCommonViewModelFactory(module);
    }

    public static DomikViewModel getCommonViewModel(DomikDependencies instance) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the dependency
        // returns null, so the failure shows up here.
        return Preconditions.checkNotNullFromProvides(instance.getCommonViewModel());
    }

    @Override
    public DomikViewModel get() {
        return getCommonViewModel(module);
    }
}
