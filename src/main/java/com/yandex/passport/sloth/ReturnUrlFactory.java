/*
 * Wraps the host ResultReporter in a new SlothReporter on each get(); create() and the constructor
 * only store the provider.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.ResultReporter;

public final class ReturnUrlFactory implements dagger.internal.Factory {
    private final javax.inject.Provider reporterProvider;

    public ReturnUrlFactory(javax.inject.Provider reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReturnUrlFactory create(javax.inject.Provider reporterProvider) {
        return new ReturnUrlFactory(reporterProvider);
    }

    /**
     * Callable directly with a ResultReporter. SlothComponents instead caches get(), so one
     * SlothReporter serves the whole component.
     */
    public static SlothReporter provide(ResultReporter slothReporter) {
        return new SlothReporter(slothReporter);
    }

    @Override
    public SlothReporter get() {
        return provide((ResultReporter) reporterProvider.get());
    }
}
