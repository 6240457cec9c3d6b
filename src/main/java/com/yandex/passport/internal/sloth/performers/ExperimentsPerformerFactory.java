/*
 * Supplies SavedExperimentsPerformer instances backed by an ExperimentsCollector. The collector
 * provider is left unqueried until get(), which fetches the collector and wraps it in a new
 * performer each time.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.flags.experiments.ExperimentsCollector;

public final class ExperimentsPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider experimentsCollectorProvider;

    public ExperimentsPerformerFactory(javax.inject.Provider experimentsCollectorProvider) {
        this.experimentsCollectorProvider = experimentsCollectorProvider;
    }

    public static ExperimentsPerformerFactory create(javax.inject.Provider experimentsCollectorProvider) {
        return new ExperimentsPerformerFactory(experimentsCollectorProvider);
    }

    public static SavedExperimentsPerformer newInstance(ExperimentsCollector experimentsCollector) {
        return new SavedExperimentsPerformer(experimentsCollector);
    }

    @Override
    public SavedExperimentsPerformer get() {
        // Casts the raw provider value, so a result that is not an ExperimentsCollector throws
        // ClassCastException before any performer exists.
        return newInstance((ExperimentsCollector) this.experimentsCollectorProvider.get());
    }
}
