package com.yandex.passport.internal.ui.domik.identifier;

import dagger.internal.Factory;

/**
 * Builds the identifier screen's IdentifierCredentialManagerViewModel, which takes nothing from
 * the graph: a new one on each get().
 */
public final class IdentifierCredentialManagerViewModelFactory implements Factory<IdentifierCredentialManagerViewModel> {
    private static final IdentifierCredentialManagerViewModelFactory INSTANCE = new IdentifierCredentialManagerViewModelFactory();

    public static IdentifierCredentialManagerViewModelFactory create() {
        return INSTANCE;
    }

    public static IdentifierCredentialManagerViewModel newInstance() {
        return new IdentifierCredentialManagerViewModel();
    }

    @Override
    public IdentifierCredentialManagerViewModel get() {
        return newInstance();
    }
}
