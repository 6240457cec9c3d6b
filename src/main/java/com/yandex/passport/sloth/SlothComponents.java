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
import com.yandex.passport.sloth.dependencies.ResultReporterProvider;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;
import com.yandex.passport.sloth.dependencies.SuspendProviderProvider;
import com.yandex.passport.sloth.dependencies.TokenProvider;
import com.yandex.passport.sloth.dependencies.UrlProvider;
import com.yandex.passport.sloth.ui.ScreenFactory;
import com.yandex.passport.sloth.url.BundleCacheFactory;
import com.yandex.passport.sloth.url.UrlBuilderProvider;
import com.yandex.passport.sloth.url.UrlFactoryProvider;
import com.yandex.passport.sloth.url.UrlMatcherFactory;
import com.yandex.passport.sloth.url.UrlRouterProvider;
import com.yandex.passport.sloth.url.UrlSchemeProvider;

/**
 * builder() is the only entry point here, since both nested implementations are private.
 */
public abstract class SlothComponents {
    /**
     * Each call returns a new, empty builder.
     */
    public static SlothComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Setters may run in any order and more than once; only the last value of each is kept.
     */
    private static final class BuilderImpl implements SlothComponent.Builder {
        private SlothParams params;

        private SlothPerformConfiguration otherDependencies;

        private SlothDependencies dependencies;

        /**
         * Each build() creates a new SlothComponentImpl with a fresh set of provider fields.
         */
        @Override
        public SlothComponent build() {
            oi.h_2.a(this.params, SlothParams.class);
            oi.h_2.a(this.otherDependencies, SlothPerformConfiguration.class);
            oi.h_2.a(this.dependencies, SlothDependencies.class);

            return new SlothComponentImpl(this.dependencies, this.params, this.otherDependencies);
        }

        @Override
        public BuilderImpl setDependencies(SlothDependencies dependencies) {
            this.dependencies = (SlothDependencies) oi.h_2.b(dependencies);
            return this;
        }

        @Override
        public BuilderImpl setData(SlothParams data) {
            this.params = (SlothParams) oi.h_2.b(data);
            return this;
        }

        @Override
        public BuilderImpl setOtherDependencies(SlothPerformConfiguration otherDependencies) {
            this.otherDependencies = (SlothPerformConfiguration) oi.h_2.b(otherDependencies);
            return this;
        }
    }

    /**
     * Holds one provider per dependency. The fields are written only in initialize() and read
     * later by component().
     */
    private static final class SlothComponentImpl implements SlothComponent {
        private final SlothComponentImpl component;
        private Ai.a_2 paramsProvider;
        private Ai.a_2 commandListProvider;
        private Ai.a_2 otherDependenciesProvider;
        private Ai.a_2 applicationFactoryProvider;
        private Ai.a_2 resultReporterProvider;
        private Ai.a_2 slothReporterProvider;
        private Ai.a_2 eventSenderProvider;
        private Ai.a_2 openIdLoginFactoryProvider;
        private Ai.a_2 experimentsProvider;
        private Ai.a_2 sdkHandlerProvider;
        private Ai.a_2 accountFactoryProvider;
        private Ai.a_2 changePasswordFactoryProvider;
        private Ai.a_2 loadPageFactoryProvider;
        private Ai.a_2 verifyResultFactoryProvider;
        private Ai.a_2 regTrackFactoryProvider;
        private Ai.a_2 redirectFactoryProvider;
        private Ai.a_2 contextProvider;
        private Ai.a_2 taskRemovalFactoryProvider;
        private Ai.a_2 reloginFactoryProvider;
        private Ai.a_2 loginFactoryProvider;
        private Ai.a_2 toggleHashLoginFactoryProvider;
        private Ai.a_2 errorFactoryProvider;
        private Ai.a_2 openUrlFactoryProvider;
        private Ai.a_2 commandsFactoryProvider;
        private Ai.a_2 commandInterpreterProvider;
        private Ai.a_2 accountStoreProvider;
        private Ai.a_2 urlProvider;
        private Ai.a_2 urlSchemeProvider;
        private Ai.a_2 loginStarterProvider;
        private Ai.a_2 webCookieManagerProvider;
        private Ai.a_2 coroutineDispatchersProvider;
        private Ai.a_2 coroutineScopeProvider;
        private Ai.a_2 resultProcessorFactory;
        private Ai.a_2 urlHandlerFactoryProvider;
        private Ai.a_2 urlRouterProvider;
        private Ai.a_2 clientProvider;
        private Ai.a_2 languageProvider;
        private Ai.a_2 tokenProvider;
        private Ai.a_2 accountLoaderProvider;
        private Ai.a_2 suspendProvider;
        private Ai.a_2 urlFactoryProvider;
        private Ai.a_2 urlBuilderProvider;
        private Ai.a_2 screenFactoryProvider;
        private Ai.a_2 bundleCacheProvider;
        private Ai.a_2 sessionProvider;

        /**
         * All wiring runs inside the constructor, so an instance is fully wired before the builder
         * returns it.
         */
        private SlothComponentImpl(SlothDependencies slothDependenciesParam, SlothParams dataParam, SlothPerformConfiguration otherDependenciesParam) {
            this.component = this;
            this.initialize(slothDependenciesParam, dataParam, otherDependenciesParam);
        }

        /**
         * Order matters. Each create() call reads the provider fields passed to it at that moment,
         * so using a field before its assignment would pass null to the factory. Keep each
         * assignment below the ones it uses.
         */
        private void initialize(final SlothDependencies slothDependenciesParam, final SlothParams dataParam, final SlothPerformConfiguration otherDependenciesParam) {
            this.paramsProvider = oi.f_2.a(dataParam);
            this.commandListProvider = oi.d_2.b(CommandListFactory.create());
            this.otherDependenciesProvider = oi.f_2.a(otherDependenciesParam);
            this.applicationFactoryProvider = oi.d_2.b(ApplicationFactory.create());
            // The dependency-backed providers take slothDependenciesParam directly and are not
            // passed through oi.d_2.b, unlike most factories below.
            this.resultReporterProvider = ResultReporterProvider.create(slothDependenciesParam);
            // slothReporterProvider must precede eventSenderProvider, which is built from it.
            // Nearly every later factory takes one or both.
            this.slothReporterProvider = oi.d_2.b(ReturnUrlFactory.create(this.resultReporterProvider));
            this.eventSenderProvider = oi.d_2.b(ResultFactory.create(this.slothReporterProvider));
            this.openIdLoginFactoryProvider = oi.d_2.b(OpenIdLoginFactory.create(this.eventSenderProvider));
            this.experimentsProvider = ExperimentsProvider.create(slothDependenciesParam);
            // experimentsProvider must already be set. sdkHandlerProvider feeds both
            // AccountFactory and UrlBuilderProvider.
            this.sdkHandlerProvider = SdkHandlerFactory.create(this.experimentsProvider);
            this.accountFactoryProvider = oi.d_2.b(AccountFactory.create(this.paramsProvider, this.eventSenderProvider, this.slothReporterProvider, this.sdkHandlerProvider));
            this.changePasswordFactoryProvider = oi.d_2.b(ChangePasswordFactory.create(this.eventSenderProvider, this.slothReporterProvider));
            this.loadPageFactoryProvider = oi.d_2.b(LoadPageFactory.create(this.eventSenderProvider));
            this.verifyResultFactoryProvider = oi.d_2.b(VerifyResultFactory.create(this.slothReporterProvider, this.eventSenderProvider));
            this.regTrackFactoryProvider = oi.d_2.b(RegTrackFactory.create(this.eventSenderProvider));
            this.redirectFactoryProvider = oi.d_2.b(RedirectFactory.create(this.eventSenderProvider));
            this.contextProvider = ContextProvider.create(slothDependenciesParam);
            this.taskRemovalFactoryProvider = oi.d_2.b(TaskRemovalFactory.create(this.contextProvider, this.eventSenderProvider));
            this.reloginFactoryProvider = oi.d_2.b(ReloginFactory.create(this.eventSenderProvider));
            this.loginFactoryProvider = oi.d_2.b(LoginFactory.create(this.eventSenderProvider));
            this.toggleHashLoginFactoryProvider = oi.d_2.b(ToggleHashLoginFactory.create(this.eventSenderProvider, this.paramsProvider));
            // Like sdkHandlerProvider, this is passed on without oi.d_2.b.
            this.errorFactoryProvider = ErrorFactory.create(this.eventSenderProvider);
            this.openUrlFactoryProvider = oi.d_2.b(OpenUrlFactory.create(this.eventSenderProvider));
            // Sixteen providers, matched by position. All must be assigned above, because they are
            // read right here.
            this.commandsFactoryProvider = oi.d_2.b(CommandsFactory.create(this.paramsProvider, this.otherDependenciesProvider, this.applicationFactoryProvider, this.openIdLoginFactoryProvider, this.accountFactoryProvider, this.changePasswordFactoryProvider, this.loadPageFactoryProvider, this.verifyResultFactoryProvider, this.regTrackFactoryProvider, this.redirectFactoryProvider, this.taskRemovalFactoryProvider, this.reloginFactoryProvider, this.loginFactoryProvider, this.toggleHashLoginFactoryProvider, this.errorFactoryProvider, this.openUrlFactoryProvider));
            this.commandInterpreterProvider = oi.d_2.b(CommandInterpreterFactory.create(this.commandListProvider, this.commandsFactoryProvider, this.slothReporterProvider));
            this.accountStoreProvider = AccountStoreProvider.create(slothDependenciesParam);
            this.urlProvider = UrlProvider.create(slothDependenciesParam);
            // The matcher provider is created inline and held in no field.
            this.urlSchemeProvider = UrlSchemeProvider.create(UrlMatcherFactory.create(), this.urlProvider);
            this.loginStarterProvider = LoginStarterProvider.create(slothDependenciesParam);
            // Uses the one StateFactory instance. This provider is shared by
            // resultProcessorFactory and urlBuilderProvider.
            this.webCookieManagerProvider = oi.d_2.b(StateFactory.getInstance());
            this.coroutineDispatchersProvider = CoroutineDispatcherProvider.create(slothDependenciesParam);
            // Depends on the dispatchers and slothReporterProvider. It must precede the result,
            // URL-handler and session providers that take it.
            this.coroutineScopeProvider = oi.d_2.b(ReturnHandlerFactory.create(this.coroutineDispatchersProvider, this.slothReporterProvider));
            this.resultProcessorFactory = oi.d_2.b(ResultProcessorFactory.create(this.paramsProvider, this.loginStarterProvider, this.webCookieManagerProvider, this.slothReporterProvider, this.eventSenderProvider, this.coroutineScopeProvider));
            this.urlHandlerFactoryProvider = oi.d_2.b(UrlHandlerFactory.create(this.slothReporterProvider, this.eventSenderProvider, this.coroutineScopeProvider));
            // The router takes the result processor and the URL handler, so both must be assigned
            // above.
            this.urlRouterProvider = oi.d_2.b(UrlRouterProvider.create(this.paramsProvider, this.accountStoreProvider, this.urlSchemeProvider, this.resultProcessorFactory, this.urlHandlerFactoryProvider, this.slothReporterProvider));
            this.clientProvider = ClientProvider.create(slothDependenciesParam);
            this.languageProvider = LanguageProvider.create(slothDependenciesParam);
            this.tokenProvider = TokenProvider.create(slothDependenciesParam);
            this.accountLoaderProvider = AccountLoaderProvider.create(slothDependenciesParam);
            this.suspendProvider = SuspendProviderProvider.create(slothDependenciesParam);
            this.urlFactoryProvider = oi.d_2.b(UrlFactoryProvider.create(this.paramsProvider, this.tokenProvider));
            // Twelve providers by position. tokenProvider, accountStoreProvider and paramsProvider
            // are also shared with factories above.
            this.urlBuilderProvider = oi.d_2.b(UrlBuilderProvider.create(this.paramsProvider, this.clientProvider, this.languageProvider, this.tokenProvider, this.accountStoreProvider, this.eventSenderProvider, this.sdkHandlerProvider, this.accountLoaderProvider, this.suspendProvider, this.webCookieManagerProvider, this.experimentsProvider, this.urlFactoryProvider));
            this.screenFactoryProvider = oi.d_2.b(ScreenFactory.create(this.slothReporterProvider, this.eventSenderProvider, this.paramsProvider));
            this.bundleCacheProvider = oi.d_2.b(BundleCacheFactory.create(this.paramsProvider));
            // Built last because it takes the router, the URL builder, the screen factory and the
            // bundle cache. Arguments map by position onto CommandHandlerFactory:
            // urlRouterProvider fills its urlProcessorProvider slot, urlBuilderProvider fills
            // initialUrlProviderProvider, and screenFactoryProvider fills resultHandlerProvider.
            this.sessionProvider = oi.d_2.b(CommandHandlerFactory.create(this.paramsProvider, this.commandInterpreterProvider, this.eventSenderProvider, this.urlRouterProvider, this.coroutineScopeProvider, this.urlBuilderProvider, this.screenFactoryProvider, this.bundleCacheProvider, this.slothReporterProvider));
        }

        @Override
        public SlothSession component() {
            // sessionProvider is built from CommandHandlerFactory, whose get() returns a
            // SlothSession; the cast relies on that.
            return (SlothSession) this.sessionProvider.get();
        }
    }
}
