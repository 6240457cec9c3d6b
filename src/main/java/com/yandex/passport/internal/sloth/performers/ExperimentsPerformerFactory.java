package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.flags.experiments.ExperimentsCollector;

/**
 * Builds a SavedExperimentsPerformer around an ExperimentsCollector fetched on each get(). Every
 * call constructs a new performer, so no performer is shared between calls.
 */
public final class ExperimentsPerformerFactory implements oi.e_2 {
    private final Ai.a_2 experimentsCollectorProvider;

    public ExperimentsPerformerFactory(Ai.a_2 experimentsCollectorProvider) {
        this.experimentsCollectorProvider = experimentsCollectorProvider;
    }

    public static ExperimentsPerformerFactory create(Ai.a_2 experimentsCollectorProvider) {
        return new ExperimentsPerformerFactory(experimentsCollectorProvider);
    }

    public static SavedExperimentsPerformer newInstance(ExperimentsCollector experimentsCollector) {
        return new SavedExperimentsPerformer(experimentsCollector);
    }

    @Override
    public SavedExperimentsPerformer get() {
        return newInstance((ExperimentsCollector) this.experimentsCollectorProvider.get());
    }
}
