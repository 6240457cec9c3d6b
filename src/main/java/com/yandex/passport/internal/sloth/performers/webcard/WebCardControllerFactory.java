/*
 * Creates a SetPopupSizePerformer from a WebCardEventSender and an ExperimentFlagResolver, each
 * read from its own provider when get() runs. The product is the popup-size performer that
 * WebCardHandlerFactory passes in second position, whatever this class's name suggests.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import javax.inject.Provider;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import dagger.internal.Factory;

public final class WebCardControllerFactory implements Factory {

    private final Provider stateProvider;
    private final Provider flagsProvider;

    public WebCardControllerFactory(Provider provider, Provider provider2) {
        this.stateProvider = provider;
        this.flagsProvider = provider2;
    }

    public static WebCardControllerFactory create(Provider provider, Provider provider2) {
        return new WebCardControllerFactory(provider, provider2);
    }

    public static SetPopupSizePerformer newInstance(WebCardEventSender webCardEventSender, ExperimentFlagResolver experimentFlagResolver) {
        return new SetPopupSizePerformer(webCardEventSender, experimentFlagResolver);
    }

    @Override
    public SetPopupSizePerformer get() {
        // The providers are read in constructor order, sender first and then flag resolver; if
        // they were swapped at create() time, these casts would throw ClassCastException.
        return newInstance((WebCardEventSender) this.stateProvider.get(), (ExperimentFlagResolver) this.flagsProvider.get());
    }
}
