package com.yandex.passport.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.LoginStarter;

public final class ResultProcessorFactory implements oi.e_2 {
    private final Ai.a_2 paramsProvider;
    private final Ai.a_2 loginStarterProvider;
    private final Ai.a_2 cookieManagerProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 eventSenderProvider;
    private final Ai.a_2 coroutineScopeProvider;

    public ResultProcessorFactory(Ai.a_2 paramsProvider, final Ai.a_2 loginStarterProvider, Ai.a_2 cookieManagerProvider, final Ai.a_2 reporterProvider, Ai.a_2 eventSenderProvider, final Ai.a_2 coroutineScopeProvider) {
        this.paramsProvider = paramsProvider;
        this.loginStarterProvider = loginStarterProvider;
        this.cookieManagerProvider = cookieManagerProvider;
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public RecordMapper get() {
        // The six providers are read once each, in constructor order, and must yield SlothParams,
        // LoginStarter, WebCookieManager, SlothReporter, SlothEventSender and SlothCoroutineScope.
        // A mismatch throws ClassCastException before any RecordMapper exists.
        return provide((SlothParams) paramsProvider.get(), (LoginStarter) loginStarterProvider.get(), (WebCookieManager) cookieManagerProvider.get(), (SlothReporter) reporterProvider.get(), (SlothEventSender) eventSenderProvider.get(), (SlothCoroutineScope) coroutineScopeProvider.get());
    }

    /**
     * All six arguments share one type, so only their position keeps them apart. Keep this order
     * in step with the constructor and provide().
     */
    public static ResultProcessorFactory create(Ai.a_2 paramsProvider, final Ai.a_2 loginStarterProvider, Ai.a_2 cookieManagerProvider, final Ai.a_2 reporterProvider, Ai.a_2 eventSenderProvider, final Ai.a_2 coroutineScopeProvider) {
        return new ResultProcessorFactory(
            paramsProvider,
            loginStarterProvider,
            cookieManagerProvider,
            reporterProvider,
            eventSenderProvider,
            coroutineScopeProvider);
    }

    public static RecordMapper provide(SlothParams slothParams, LoginStarter loginStarter, WebCookieManager cookieManagerFactory, final SlothReporter slothReporter, SlothEventSender slothEventSender, SlothCoroutineScope slothCoroutineScope) {
        return new RecordMapper(slothParams, loginStarter, cookieManagerFactory, slothReporter, slothEventSender, slothCoroutineScope);
    }

}
