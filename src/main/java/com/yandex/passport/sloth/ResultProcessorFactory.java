/*
 * Builds a RecordMapper from six collaborators: params, a LoginStarter, a WebCookieManager, the
 * SlothReporter, the SlothEventSender and the SlothCoroutineScope. The constructor and create()
 * only store providers. get() resolves all six in that order, casts each one, and passes them to
 * provide, which calls the RecordMapper constructor with the same order.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.LoginStarter;

public final class ResultProcessorFactory implements dagger.internal.Factory {
    /**
     * The positional order (params, login starter, cookie manager, reporter, event sender, scope)
     * is shared by the constructor, create() and provide. The raw providers would not flag a swap
     * at compile time.
     */
    private final javax.inject.Provider paramsProvider;
    private final javax.inject.Provider loginStarterProvider;
    private final javax.inject.Provider cookieManagerProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider eventSenderProvider;
    private final javax.inject.Provider coroutineScopeProvider;

    public ResultProcessorFactory(javax.inject.Provider paramsProvider, final javax.inject.Provider loginStarterProvider, javax.inject.Provider cookieManagerProvider, final javax.inject.Provider reporterProvider, javax.inject.Provider eventSenderProvider, final javax.inject.Provider coroutineScopeProvider) {
        this.paramsProvider = paramsProvider;
        this.loginStarterProvider = loginStarterProvider;
        this.cookieManagerProvider = cookieManagerProvider;
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Builds a new RecordMapper on each call. SlothComponents caches it with DoubleCheck, so one
     * instance serves the URL router.
     */
    @Override
    public RecordMapper get() {
        return provide((SlothParams) paramsProvider.get(), (LoginStarter) loginStarterProvider.get(), (WebCookieManager) cookieManagerProvider.get(), (SlothReporter) reporterProvider.get(), (SlothEventSender) eventSenderProvider.get(), (SlothCoroutineScope) coroutineScopeProvider.get());
    }

    public static ResultProcessorFactory create(javax.inject.Provider paramsProvider, final javax.inject.Provider loginStarterProvider, javax.inject.Provider cookieManagerProvider, final javax.inject.Provider reporterProvider, javax.inject.Provider eventSenderProvider, final javax.inject.Provider coroutineScopeProvider) {
        return new ResultProcessorFactory(
            paramsProvider,
            loginStarterProvider,
            cookieManagerProvider,
            reporterProvider,
            eventSenderProvider,
            coroutineScopeProvider);
    }

    /**
     * Usable without providers when the six objects are already at hand.
     */
    public static RecordMapper provide(SlothParams slothParams, LoginStarter loginStarter, WebCookieManager cookieManagerFactory, final SlothReporter slothReporter, SlothEventSender slothEventSender, SlothCoroutineScope slothCoroutineScope) {
        return new RecordMapper(slothParams, loginStarter, cookieManagerFactory, slothReporter, slothEventSender, slothCoroutineScope);
    }

}
