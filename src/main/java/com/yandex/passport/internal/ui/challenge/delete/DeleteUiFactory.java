/*
 * Dagger factory that wraps a DeleteSlabProvider in a new DeleteSlabAdapter on each get().
 * DeleteSlabAdapter is the type that DeleteChallengeDependencies.getDeleteForeverSlothUi()
 * returns.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteUiFactory implements Factory<DeleteSlabAdapter> {
    private final Provider<DeleteSlabProvider> viewModelProvider;

    public DeleteUiFactory(Provider<DeleteSlabProvider> provider) {
        this.viewModelProvider = provider;
    }

    public static DeleteUiFactory create(Provider<DeleteSlabProvider> provider) {
        return new DeleteUiFactory(provider);
    }

    public static DeleteSlabAdapter provideUi(DeleteSlabProvider deleteSlabProvider) {
        return new DeleteSlabAdapter(deleteSlabProvider);
    }

    @Override
    public DeleteSlabAdapter get() {
        // The DeleteSlabProvider is resolved at call time, so a fresh provider result flows into
        // each new adapter.
        return provideUi(this.viewModelProvider.get());
    }
}
