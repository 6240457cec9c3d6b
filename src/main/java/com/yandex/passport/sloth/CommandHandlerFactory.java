/*
 * Builds a SlothSession from nine collaborators: get() pulls one value from each stored provider
 * in parameter order, casts it to the type newInstance expects, and passes them straight to the
 * SlothSession constructor. The constructor and create() only store providers and resolve nothing,
 * so each call to get() resolves all nine again and builds a new session. SlothComponents wraps
 * this factory in DoubleCheck, so in that graph get() runs once per component and the same session
 * is handed back afterwards.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.command.CommandInterpreter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.ResultHandler;
import com.yandex.passport.sloth.url.BundleCache;
import com.yandex.passport.sloth.url.InitialUrlProvider;
import com.yandex.passport.sloth.url.UrlProcessor;

/**
 * Every provider is typed only as javax.inject.Provider, so constructor and create() arguments are matched by
 * position alone. Swapping two still compiles, then fails in get() when a cast meets the wrong
 * type.
 */
public final class CommandHandlerFactory implements dagger.internal.Factory {
    /**
     * Each field is stored as given and read on every get(); none is checked for null here, so a
     * null provider fails only when get() dereferences it.
     */
    private final javax.inject.Provider dataProvider;
    private final javax.inject.Provider commandInterpreterProvider;
    private final javax.inject.Provider eventSenderProvider;
    private final javax.inject.Provider urlProcessorProvider;
    private final javax.inject.Provider coroutineScopeProvider;
    private final javax.inject.Provider initialUrlProviderProvider;
    private final javax.inject.Provider resultHandlerProvider;
    private final javax.inject.Provider bundleCacheProvider;
    private final javax.inject.Provider slothReporterProvider;

    public CommandHandlerFactory(javax.inject.Provider dataProvider,
                                 javax.inject.Provider commandInterpreterProvider,
                                 javax.inject.Provider eventSenderProvider,
                                 javax.inject.Provider urlProcessorProvider,
                                 javax.inject.Provider coroutineScopeProvider,
                                 javax.inject.Provider initialUrlProviderProvider,
                                 javax.inject.Provider resultHandlerProvider,
                                 javax.inject.Provider bundleCacheProvider,
                                 javax.inject.Provider slothReporterProvider) {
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

    /**
     * Equivalent to calling the constructor. SlothComponents passes its urlRouterProvider,
     * urlBuilderProvider, screenFactoryProvider and url.UrlProvider factory into the urlProcessor,
     * initialUrlProvider, resultHandler and bundleCache slots, so those slot names do not match
     * the factory names that fill them.
     */
    public static CommandHandlerFactory create(javax.inject.Provider dataProvider,
                                               javax.inject.Provider commandInterpreterProvider,
                                               javax.inject.Provider eventSenderProvider,
                                               javax.inject.Provider urlProcessorProvider,
                                               javax.inject.Provider coroutineScopeProvider,
                                               javax.inject.Provider initialUrlProviderProvider,
                                               javax.inject.Provider resultHandlerProvider,
                                               javax.inject.Provider bundleCacheProvider,
                                               javax.inject.Provider slothReporterProvider) {
        return new CommandHandlerFactory(dataProvider, commandInterpreterProvider, eventSenderProvider, urlProcessorProvider, coroutineScopeProvider, initialUrlProviderProvider, resultHandlerProvider, bundleCacheProvider, slothReporterProvider);
    }

    /**
     * Skips the providers entirely, so a caller that already holds the nine objects can build a
     * session directly; argument order matches the SlothSession constructor.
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

    /**
     * Resolves the providers left to right, data first and reporter last. If one provider yields
     * the wrong type, the cast throws ClassCastException and no session is built, although the
     * values resolved before it have already been obtained.
     */
    @Override
    public SlothSession get() {
        return newInstance((SlothParams) dataProvider.get(), (CommandInterpreter) commandInterpreterProvider.get(),
                (SlothEventSender) eventSenderProvider.get(), (UrlProcessor) urlProcessorProvider.get(),
                (SlothCoroutineScope) coroutineScopeProvider.get(), (InitialUrlProvider) initialUrlProviderProvider.get(),
                (ResultHandler) resultHandlerProvider.get(), (BundleCache) bundleCacheProvider.get(),
                (SlothReporter) slothReporterProvider.get());
    }
}
