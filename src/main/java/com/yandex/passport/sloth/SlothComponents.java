/*
 * Wires one session graph by hand. builder() collects a SlothParams, a SlothPerformConfiguration
 * and a SlothDependencies; build() checks all three and creates a SlothComponentImpl, and that
 * constructor fills every provider field in one pass of initialize(). Host services come from
 * slothDependenciesParam through per-dependency providers, while most internal objects are wrapped
 * in DoubleCheck, so each exists once per component and is shared by every consumer. component()
 * then resolves the SlothSession at the top of the graph, which pulls in command handling, URL
 * routing, URL building, screens and the bundle cache.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.command.CommandInterpreterFactory;
import com.yandex.passport.sloth.command.CommandListFactory;
import com.yandex.passport.sloth.command.CommandsFactory;
import com.yandex.passport.sloth.command.performers.AccountFactory;
import com.yandex.passport.sloth.command.performers.ApplicationFactory;
import com.yandex.passport.sloth.command.performers.ChangePasswordFactory;
import com.yandex.passport.sloth.command.performers.ErrorFactory;
import com.yandex.passport.sloth.command.performers.LoadPageFactory;
import com.yandex.passport.sloth.command.performers.LoginFactory;
import com.yandex.passport.sloth.command.performers.OpenIdLoginFactory;
import com.yandex.passport.sloth.command.performers.OpenUrlFactory;
import com.yandex.passport.sloth.command.performers.RedirectFactory;
import com.yandex.passport.sloth.command.performers.RegTrackFactory;
import com.yandex.passport.sloth.command.performers.ReloginFactory;
import com.yandex.passport.sloth.command.performers.TaskRemovalFactory;
import com.yandex.passport.sloth.command.performers.ToggleHashLoginFactory;
import com.yandex.passport.sloth.command.performers.VerifyResultFactory;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.AccountLoaderProvider;
import com.yandex.passport.sloth.dependencies.AccountStoreProvider;
import com.yandex.passport.sloth.dependencies.ClientProvider;
import com.yandex.passport.sloth.dependencies.ContextProvider;
import com.yandex.passport.sloth.dependencies.CoroutineDispatcherProvider;
import com.yandex.passport.sloth.dependencies.ExperimentsProvider;
import com.yandex.passport.sloth.dependencies.LanguageProvider;
import com.yandex.passport.sloth.dependencies.LoginStarterProvider;
import com.yandex.passport.sloth.dependencies.WebViewControllerProvider;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;
import com.yandex.passport.sloth.dependencies.SuspendProviderProvider;
import com.yandex.passport.sloth.dependencies.TokenProvider;
import com.yandex.passport.sloth.dependencies.UrlProvider;
import com.yandex.passport.sloth.ui.ScreenFactory;
import com.yandex.passport.sloth.url.UrlBuilderProvider;
import com.yandex.passport.sloth.url.UrlFactoryProvider;
import com.yandex.passport.sloth.url.UrlHelperProvider;
import com.yandex.passport.sloth.url.UrlRouterProvider;
import com.yandex.passport.sloth.url.UrlSchemeProvider;

public abstract class SlothComponents {
    /**
     * Returns a fresh builder on every call; builders share no state with each other.
     */
    public static SlothComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Holds the three inputs until build(). Each setter rejects null at once with a
     * NullPointerException, and calling a setter again simply replaces the earlier value.
     */
    private static final class BuilderImpl implements SlothComponent.Builder {
        private SlothParams params;

        private SlothPerformConfiguration otherDependencies;

        private SlothDependencies dependencies;

        @Override
        public SlothComponent build() {
            // Throws an IllegalStateException naming the missing type if a setter was skipped. The
            // checks run in this order, so with both params and dependencies missing, the error
            // names SlothParams.
            dagger.internal.Preconditions.checkBuilderRequirement(this.params, SlothParams.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.otherDependencies, SlothPerformConfiguration.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.dependencies, SlothDependencies.class);

            // Every call builds a new graph. Two build() calls on one builder therefore give two
            // components whose cached objects, such as the SlothReporter and the session, are not
            // shared.
            return new SlothComponentImpl(this.dependencies, this.params, this.otherDependencies);
        }

        @Override
        public BuilderImpl setDependencies(SlothDependencies dependencies) {
            this.dependencies = (SlothDependencies) dagger.internal.Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public BuilderImpl setData(SlothParams data) {
            this.params = (SlothParams) dagger.internal.Preconditions.checkNotNull(data);
            return this;
        }

        @Override
        public BuilderImpl setOtherDependencies(SlothPerformConfiguration otherDependencies) {
            this.otherDependencies = (SlothPerformConfiguration) dagger.internal.Preconditions.checkNotNull(otherDependencies);
            return this;
        }
    }

    /**
     * Owns all provider fields for one session. They are assigned only in initialize(), which only
     * the constructor calls, so the graph is fixed by the time the constructor returns.
     */
    private static final class SlothComponentImpl implements SlothComponent {
        private final SlothComponentImpl component;
        private javax.inject.Provider paramsProvider;
        private javax.inject.Provider commandListProvider;
        private javax.inject.Provider otherDependenciesProvider;
        private javax.inject.Provider applicationFactoryProvider;
        private javax.inject.Provider resultReporterProvider;
        private javax.inject.Provider slothReporterProvider;
        private javax.inject.Provider eventSenderProvider;
        private javax.inject.Provider openIdLoginFactoryProvider;
        private javax.inject.Provider experimentsProvider;
        private javax.inject.Provider sdkHandlerProvider;
        private javax.inject.Provider accountFactoryProvider;
        private javax.inject.Provider changePasswordFactoryProvider;
        private javax.inject.Provider loadPageFactoryProvider;
        private javax.inject.Provider verifyResultFactoryProvider;
        private javax.inject.Provider regTrackFactoryProvider;
        private javax.inject.Provider redirectFactoryProvider;
        private javax.inject.Provider contextProvider;
        private javax.inject.Provider taskRemovalFactoryProvider;
        private javax.inject.Provider reloginFactoryProvider;
        private javax.inject.Provider loginFactoryProvider;
        private javax.inject.Provider toggleHashLoginFactoryProvider;
        private javax.inject.Provider errorFactoryProvider;
        private javax.inject.Provider openUrlFactoryProvider;
        private javax.inject.Provider commandsFactoryProvider;
        private javax.inject.Provider commandInterpreterProvider;
        private javax.inject.Provider accountStoreProvider;
        private javax.inject.Provider urlProvider;
        private javax.inject.Provider urlSchemeProvider;
        private javax.inject.Provider loginStarterProvider;
        private javax.inject.Provider webCookieManagerProvider;
        private javax.inject.Provider coroutineDispatchersProvider;
        private javax.inject.Provider coroutineScopeProvider;
        private javax.inject.Provider resultProcessorFactory;
        private javax.inject.Provider urlHandlerFactoryProvider;
        private javax.inject.Provider urlRouterProvider;
        private javax.inject.Provider clientProvider;
        private javax.inject.Provider languageProvider;
        private javax.inject.Provider tokenProvider;
        private javax.inject.Provider accountLoaderProvider;
        private javax.inject.Provider suspendProvider;
        private javax.inject.Provider urlFactoryProvider;
        private javax.inject.Provider urlBuilderProvider;
        private javax.inject.Provider screenFactoryProvider;
        private javax.inject.Provider bundleCacheProvider;
        private javax.inject.Provider sessionProvider;

        private SlothComponentImpl(SlothDependencies slothDependenciesParam, SlothParams dataParam, SlothPerformConfiguration otherDependenciesParam) {
            this.component = this;
            this.initialize(slothDependenciesParam, dataParam, otherDependenciesParam);
        }

        /**
         * Assigns providers in dependency order. Each create() receives the field values at that
         * moment, so a provider must be set before any line that passes it on. Moving a line below
         * its first user would hand that factory a null, which fails only later, when get() runs.
         */
        private void initialize(final SlothDependencies slothDependenciesParam, final SlothParams dataParam, final SlothPerformConfiguration otherDependenciesParam) {
            // InstanceFactory returns this exact SlothParams on every get(), and this one wrapper
            // is handed to every factory that needs the params.
            this.paramsProvider = dagger.internal.InstanceFactory.create(dataParam);
            // DoubleCheck.provider creates the value lazily on the first get() and returns the
            // cached value afterwards. This makes the command list, and each wrapped object below,
            // exist once per component.
            this.commandListProvider = dagger.internal.DoubleCheck.provider(CommandListFactory.create());
            this.otherDependenciesProvider = dagger.internal.InstanceFactory.create(otherDependenciesParam);
            this.applicationFactoryProvider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create());
            // The dependency-backed providers take slothDependenciesParam directly and are not
            // passed through DoubleCheck.provider, unlike most factories below.
            this.resultReporterProvider = WebViewControllerProvider.create(slothDependenciesParam);
            // One SlothReporter per component, built from the ResultReporter the host supplies.
            // Many later factories take this provider, so they all report through the same
            // instance.
            this.slothReporterProvider = dagger.internal.DoubleCheck.provider(ReturnUrlFactory.create(this.resultReporterProvider));
            // The single SlothEventSender wraps that same cached reporter, so the sender's
            // reporter and the reporter handed elsewhere are one object.
            this.eventSenderProvider = dagger.internal.DoubleCheck.provider(ResultFactory.create(this.slothReporterProvider));
            this.openIdLoginFactoryProvider = dagger.internal.DoubleCheck.provider(OpenIdLoginFactory.create(this.eventSenderProvider));
            // This flags provider is shared by the StateResolver factory and the URL builder.
            this.experimentsProvider = ExperimentsProvider.create(slothDependenciesParam);
            // Left uncached, so each get() on it builds a separate StateResolver for whichever
            // consumer asks.
            this.sdkHandlerProvider = SdkHandlerFactory.create(this.experimentsProvider);
            // Unlike most performers here, which take only the event sender, this one also needs
            // the params, the reporter and the StateResolver provider.
            this.accountFactoryProvider = dagger.internal.DoubleCheck.provider(AccountFactory.create(this.paramsProvider, this.eventSenderProvider, this.slothReporterProvider, this.sdkHandlerProvider));
            this.changePasswordFactoryProvider = dagger.internal.DoubleCheck.provider(ChangePasswordFactory.create(this.eventSenderProvider, this.slothReporterProvider));
            this.loadPageFactoryProvider = dagger.internal.DoubleCheck.provider(LoadPageFactory.create(this.eventSenderProvider));
            this.verifyResultFactoryProvider = dagger.internal.DoubleCheck.provider(VerifyResultFactory.create(this.slothReporterProvider, this.eventSenderProvider));
            this.regTrackFactoryProvider = dagger.internal.DoubleCheck.provider(RegTrackFactory.create(this.eventSenderProvider));
            this.redirectFactoryProvider = dagger.internal.DoubleCheck.provider(RedirectFactory.create(this.eventSenderProvider));
            // The context is used here only by the task-removal performer.
            this.contextProvider = ContextProvider.create(slothDependenciesParam);
            this.taskRemovalFactoryProvider = dagger.internal.DoubleCheck.provider(TaskRemovalFactory.create(this.contextProvider, this.eventSenderProvider));
            this.reloginFactoryProvider = dagger.internal.DoubleCheck.provider(ReloginFactory.create(this.eventSenderProvider));
            this.loginFactoryProvider = dagger.internal.DoubleCheck.provider(LoginFactory.create(this.eventSenderProvider));
            this.toggleHashLoginFactoryProvider = dagger.internal.DoubleCheck.provider(ToggleHashLoginFactory.create(this.eventSenderProvider, this.paramsProvider));
            // Like sdkHandlerProvider, this is passed on without DoubleCheck.provider.
            this.errorFactoryProvider = ErrorFactory.create(this.eventSenderProvider);
            this.openUrlFactoryProvider = dagger.internal.DoubleCheck.provider(OpenUrlFactory.create(this.eventSenderProvider));
            // CommandsFactory takes sixteen providers by position. Because the fields are raw
            // Providers, nothing catches a swap at compile time, so this order must follow
            // CommandsFactory.create() exactly.
            this.commandsFactoryProvider = dagger.internal.DoubleCheck.provider(CommandsFactory.create(this.paramsProvider, this.otherDependenciesProvider, this.applicationFactoryProvider, this.openIdLoginFactoryProvider, this.accountFactoryProvider, this.changePasswordFactoryProvider, this.loadPageFactoryProvider, this.verifyResultFactoryProvider, this.regTrackFactoryProvider, this.redirectFactoryProvider, this.taskRemovalFactoryProvider, this.reloginFactoryProvider, this.loginFactoryProvider, this.toggleHashLoginFactoryProvider, this.errorFactoryProvider, this.openUrlFactoryProvider));
            // The interpreter combines the cached command list with the performer set and reports
            // through the shared SlothReporter.
            this.commandInterpreterProvider = dagger.internal.DoubleCheck.provider(CommandInterpreterFactory.create(this.commandListProvider, this.commandsFactoryProvider, this.slothReporterProvider));
            this.accountStoreProvider = AccountStoreProvider.create(slothDependenciesParam);
            this.urlProvider = UrlProvider.create(slothDependenciesParam);
            // The scheme provider joins a UrlHelperProvider factory with the host URL provider;
            // neither is cached at this level.
            this.urlSchemeProvider = UrlSchemeProvider.create(UrlHelperProvider.create(), this.urlProvider);
            this.loginStarterProvider = LoginStarterProvider.create(slothDependenciesParam);
            // StateFactory is a process-wide singleton whose get() makes a new WebCookieManager
            // every time. The DoubleCheck wrapper is what limits this to one cookie manager per
            // component, shared by the result processor and the URL builder.
            this.webCookieManagerProvider = dagger.internal.DoubleCheck.provider(StateFactory.getInstance());
            this.coroutineDispatchersProvider = CoroutineDispatcherProvider.create(slothDependenciesParam);
            // One coroutine scope per component, built from the host dispatchers and the shared
            // reporter. The result processor, the error URL processor and the session all receive
            // this same scope.
            this.coroutineScopeProvider = dagger.internal.DoubleCheck.provider(ReturnHandlerFactory.create(this.coroutineDispatchersProvider, this.slothReporterProvider));
            // The result processor is cached and reaches the session only through the URL router
            // below.
            this.resultProcessorFactory = dagger.internal.DoubleCheck.provider(ResultProcessorFactory.create(this.paramsProvider, this.loginStarterProvider, this.webCookieManagerProvider, this.slothReporterProvider, this.eventSenderProvider, this.coroutineScopeProvider));
            // The error URL processor gets the shared reporter, sender and scope, and is consumed
            // only by the URL router.
            this.urlHandlerFactoryProvider = dagger.internal.DoubleCheck.provider(UrlHandlerFactory.create(this.slothReporterProvider, this.eventSenderProvider, this.coroutineScopeProvider));
            // The router gathers the params, the account store, the URL scheme, the result
            // processor and the error URL processor; the session receives it in its UrlProcessor
            // slot.
            this.urlRouterProvider = dagger.internal.DoubleCheck.provider(UrlRouterProvider.create(this.paramsProvider, this.accountStoreProvider, this.urlSchemeProvider, this.resultProcessorFactory, this.urlHandlerFactoryProvider, this.slothReporterProvider));
            this.clientProvider = ClientProvider.create(slothDependenciesParam);
            this.languageProvider = LanguageProvider.create(slothDependenciesParam);
            this.tokenProvider = TokenProvider.create(slothDependenciesParam);
            this.accountLoaderProvider = AccountLoaderProvider.create(slothDependenciesParam);
            this.suspendProvider = SuspendProviderProvider.create(slothDependenciesParam);
            // Built from the params and the host token provider; only the URL builder below
            // consumes it.
            this.urlFactoryProvider = dagger.internal.DoubleCheck.provider(UrlFactoryProvider.create(this.paramsProvider, this.tokenProvider));
            // Takes twelve providers, the widest consumer in this graph; the session receives it
            // in its InitialUrlProvider slot.
            this.urlBuilderProvider = dagger.internal.DoubleCheck.provider(UrlBuilderProvider.create(this.paramsProvider, this.clientProvider, this.languageProvider, this.tokenProvider, this.accountStoreProvider, this.eventSenderProvider, this.sdkHandlerProvider, this.accountLoaderProvider, this.suspendProvider, this.webCookieManagerProvider, this.experimentsProvider, this.urlFactoryProvider));
            // The screen factory fills the session's ResultHandler slot.
            this.screenFactoryProvider = dagger.internal.DoubleCheck.provider(ScreenFactory.create(this.slothReporterProvider, this.eventSenderProvider, this.paramsProvider));
            // The fully qualified name avoids a clash with the imported dependencies.UrlProvider
            // used for urlProvider; this url.UrlProvider fills the session's BundleCache slot.
            this.bundleCacheProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.sloth.url.UrlProvider.create(this.paramsProvider));
            // Cached, so component() hands back the same SlothSession on every call; the first
            // call resolves the nine providers passed here.
            this.sessionProvider = dagger.internal.DoubleCheck.provider(CommandHandlerFactory.create(this.paramsProvider, this.commandInterpreterProvider, this.eventSenderProvider, this.urlRouterProvider, this.coroutineScopeProvider, this.urlBuilderProvider, this.screenFactoryProvider, this.bundleCacheProvider, this.slothReporterProvider));
        }

        @Override
        public SlothSession component() {
            // The cast is needed because sessionProvider is a raw Provider; it yields what
            // CommandHandlerFactory.get() built.
            return (SlothSession) this.sessionProvider.get();
        }
    }
}
