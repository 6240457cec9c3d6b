/*
 * Supplies RoundaboutAdapter objects, one for each get() call. Each adapter holds the four slab
 * providers in the order add-new, phonish, account, member account. Unlike the other factories
 * here, get() resolves none of its providers and hands the providers themselves to the adapter.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import javax.inject.Provider;

/**
 * Builds the chooser's list adapter over its four row slabs: the adapter asks a row's provider
 * only when a row of its kind is shown.
 */
public final class RoundaboutAdapterFactory_Factory implements dagger.internal.Factory<RoundaboutAdapter> {
    private final Provider addNewSlabProvider;
    private final Provider phonishSlabProvider;
    private final Provider accountSlabProvider;
    private final Provider memberAccountSlabProvider;

    public RoundaboutAdapterFactory_Factory(final Provider addNewSlabProvider, final Provider phonishSlabProvider, final Provider accountSlabProvider, final Provider memberAccountSlabProvider) {
        this.addNewSlabProvider = addNewSlabProvider;
        this.phonishSlabProvider = phonishSlabProvider;
        this.accountSlabProvider = accountSlabProvider;
        this.memberAccountSlabProvider = memberAccountSlabProvider;
    }

    @Override
    public RoundaboutAdapter get() {
        // No provider is called here, so building the adapter builds no slab and checks none of
        // the providers' value types at this point.
        return newInstance(addNewSlabProvider, phonishSlabProvider, accountSlabProvider, memberAccountSlabProvider);
    }

    public static RoundaboutAdapterFactory_Factory create(final Provider addNewSlabProvider, final Provider phonishSlabProvider, final Provider accountSlabProvider, final Provider memberAccountSlabProvider) {
        return new RoundaboutAdapterFactory_Factory(addNewSlabProvider, phonishSlabProvider, accountSlabProvider, memberAccountSlabProvider);
    }

    /**
     * newInstance keeps the four providers in the same positions as the constructor's parameters.
     * Because all four are raw Provider, nothing in the types stops two of them from being
     * swapped.
     */
    @SuppressWarnings("unchecked")
    public static RoundaboutAdapter newInstance(final Provider addNewSlabProvider, final Provider phonishSlabProvider, final Provider accountSlabProvider, final Provider memberAccountSlabProvider) {
        return new RoundaboutAdapter(addNewSlabProvider, phonishSlabProvider, accountSlabProvider, memberAccountSlabProvider);
    }
}
