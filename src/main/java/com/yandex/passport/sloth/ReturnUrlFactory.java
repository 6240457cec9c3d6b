package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.ResultReporter;

/**
 * Produces a SlothReporter. reporterProvider must yield a ResultReporter or the cast in get()
 * fails.
 */
public final class ReturnUrlFactory implements oi.e_2 {
    private final Ai.a_2 reporterProvider;

    public ReturnUrlFactory(Ai.a_2 reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ReturnUrlFactory create(Ai.a_2 reporterProvider) {
        return new ReturnUrlFactory(reporterProvider);
    }

    public static SlothReporter provide(ResultReporter slothReporter) {
        return new SlothReporter(slothReporter);
    }

    @Override
    public SlothReporter get() {
        return provide((ResultReporter) reporterProvider.get());
    }
}
