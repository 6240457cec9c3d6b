package com.yandex.passport.sloth;

import com.yandex.passport.sloth.command.CommandInterpreter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.ResultHandler;
import com.yandex.passport.sloth.url.BundleCache;
import com.yandex.passport.sloth.url.InitialUrlProvider;
import com.yandex.passport.sloth.url.UrlProcessor;

/**
 * Every provider is typed only as Ai.a_2, so constructor and create() arguments are matched by
 * position alone. Swapping two still compiles, then fails in get() when a cast meets the wrong
 * type.
 */
public final class CommandHandlerFactory implements oi.e_2 {
    private final Ai.a_2 dataProvider;
    private final Ai.a_2 commandInterpreterProvider;
    private final Ai.a_2 eventSenderProvider;
    private final Ai.a_2 urlProcessorProvider;
    private final Ai.a_2 coroutineScopeProvider;
    private final Ai.a_2 initialUrlProviderProvider;
    private final Ai.a_2 resultHandlerProvider;
    private final Ai.a_2 bundleCacheProvider;
    private final Ai.a_2 slothReporterProvider;

    /**
     * Only stores the providers. Nothing is resolved until get().
     */
    public CommandHandlerFactory(Ai.a_2 dataProvider,
                                 Ai.a_2 commandInterpreterProvider,
                                 Ai.a_2 eventSenderProvider,
                                 Ai.a_2 urlProcessorProvider,
                                 Ai.a_2 coroutineScopeProvider,
                                 Ai.a_2 initialUrlProviderProvider,
                                 Ai.a_2 resultHandlerProvider,
                                 Ai.a_2 bundleCacheProvider,
                                 Ai.a_2 slothReporterProvider) {
        this.dataProvider = dataProvider;
        this.commandInterpreterProvider = commandInterpreterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.urlProcessorProvider = urlProcessorProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.initialUrlProviderProvider = initialUrlProviderProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.bundleCacheProvider = bundleCacheProvider;
        this.slothReporterProvider = slothReporterProvider;
    }

    public static CommandHandlerFactory create(Ai.a_2 dataProvider,
                                               Ai.a_2 commandInterpreterProvider,
                                               Ai.a_2 eventSenderProvider,
                                               Ai.a_2 urlProcessorProvider,
                                               Ai.a_2 coroutineScopeProvider,
                                               Ai.a_2 initialUrlProviderProvider,
                                               Ai.a_2 resultHandlerProvider,
                                               Ai.a_2 bundleCacheProvider,
                                               Ai.a_2 slothReporterProvider) {
        return new CommandHandlerFactory(dataProvider, commandInterpreterProvider, eventSenderProvider, urlProcessorProvider, coroutineScopeProvider, initialUrlProviderProvider, resultHandlerProvider, bundleCacheProvider, slothReporterProvider);
    }

    /**
     * Builds a SlothSession from values that are already resolved. The parameter order must match
     * the SlothSession constructor call below.
     */
    public static SlothSession newInstance(SlothParams data,
                                           CommandInterpreter commandInterpreter,
                                           SlothEventSender eventSender,
                                           UrlProcessor urlProcessor,
                                           SlothCoroutineScope coroutineScope,
                                           InitialUrlProvider initialUrlProvider,
                                           ResultHandler resultHandler,
                                           BundleCache bundleCache,
                                           SlothReporter slothReporter) {

        return new SlothSession(data, commandInterpreter, eventSender, urlProcessor, coroutineScope, initialUrlProvider, resultHandler, bundleCache, slothReporter);
    }

    @Override
    public SlothSession get() {
        // Calls each of the nine providers once per get(), left to right. A provider that yields
        // the wrong type throws ClassCastException before newInstance runs, so no session is built
        // from a partial set.
        return newInstance((SlothParams) dataProvider.get(), (CommandInterpreter) commandInterpreterProvider.get(),
                (SlothEventSender) eventSenderProvider.get(), (UrlProcessor) urlProcessorProvider.get(),
                (SlothCoroutineScope) coroutineScopeProvider.get(), (InitialUrlProvider) initialUrlProviderProvider.get(),
                (ResultHandler) resultHandlerProvider.get(), (BundleCache) bundleCacheProvider.get(),
                (SlothReporter) slothReporterProvider.get());
    }
}
