package com.yandex.passport.internal.push;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

/**
 * Produces an ApiErrorEnvelope from a CommonConfig and the experiment flags, creating a new one on
 * each get().
 */
public final class PushConfigFactory implements oi.e_2 {

    private final Ai.a_2 commonProvider;
    private final Ai.a_2 flagsProvider;

    public PushConfigFactory(Ai.a_2 commonProvider, Ai.a_2 flagsProvider) {
        this.commonProvider = commonProvider;
        this.flagsProvider = flagsProvider;
    }

    public static PushConfigFactory create(Ai.a_2 commonProvider, Ai.a_2 flagsProvider) {
        return new PushConfigFactory(commonProvider, flagsProvider);
    }

    public static ApiErrorEnvelope newInstance(CommonConfig common, ExperimentFlagResolver flags) {
        return new ApiErrorEnvelope(common, flags);
    }

    @Override
    public ApiErrorEnvelope get() {
        // commonProvider is queried before flagsProvider, following left-to-right argument
        // evaluation.
        return newInstance((CommonConfig) commonProvider.get(), (ExperimentFlagResolver) flagsProvider.get());
    }
}
