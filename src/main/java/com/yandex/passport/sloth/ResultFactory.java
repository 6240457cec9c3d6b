/*
 * Wraps the SlothReporter from the stored provider in a new SlothEventSender on every get();
 * provide does the construction and can also be called directly.
 */
package com.yandex.passport.sloth;

public final class ResultFactory implements dagger.internal.Factory {
    /**
     * Must yield a SlothReporter, because get() casts its value to that type.
     */
    private final javax.inject.Provider provider;

    public ResultFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public SlothEventSender get() {
        return provide((SlothReporter) provider.get());
    }

    public static ResultFactory create(javax.inject.Provider provider) {
        return new ResultFactory(provider);
    }

    public static SlothEventSender provide(SlothReporter slothReporterFactory) {
        return new SlothEventSender(slothReporterFactory);
    }
}
