package com.yandex.passport.internal.sloth.performers.webcard;

import Ai.a_2;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import oi.e_2;

public final class WebCardControllerFactory implements e_2 {

    private final a_2 stateProvider;
    private final a_2 flagsProvider;

    public WebCardControllerFactory(a_2 provider, a_2 provider2) {
        this.stateProvider = provider;
        this.flagsProvider = provider2;
    }

    public static WebCardControllerFactory create(a_2 provider, a_2 provider2) {
        return new WebCardControllerFactory(provider, provider2);
    }

    /**
     * Despite the class name, this factory produces a SetPopupSizePerformer.
     */
    public static SetPopupSizePerformer newInstance(WebCardEventSender webCardEventSender, ExperimentFlagResolver experimentFlagResolver) {
        return new SetPopupSizePerformer(webCardEventSender, experimentFlagResolver);
    }

    @Override
    public SetPopupSizePerformer get() {
        // The first provider must yield WebCardEventSender and the second ExperimentFlagResolver.
        // A swapped order fails on get(), not at construction.
        return newInstance((WebCardEventSender) this.stateProvider.get(), (ExperimentFlagResolver) this.flagsProvider.get());
    }
}
