package com.yandex.passport.sloth;

public final class ResultFactory implements oi.e_2 {
    private final Ai.a_2 provider;

    public ResultFactory(Ai.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public SlothEventSender get() {
        // provider must yield a SlothReporter. Each call returns a new SlothEventSender.
        return provide((SlothReporter) provider.get());
    }

    public static ResultFactory create(Ai.a_2 provider) {
        return new ResultFactory(provider);
    }

    public static SlothEventSender provide(SlothReporter slothReporterFactory) {
        return new SlothEventSender(slothReporterFactory);
    }
}
