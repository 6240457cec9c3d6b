/*
 * Builds the sloth UI object graph from a SlothDependencies and hands out its
 * BackgroundLoadingView. builder returns a BuilderImpl that must receive dependencies before
 * build; build creates a SlothComponentImpl, whose initialize wires every provider once, each
 * after the providers it consumes. Providers wrapped in DoubleCheck give one instance per
 * component, so the layout, presenter, EventReporter, ReportingWishHandler and
 * BackgroundLoadingView are shared inside it.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.ActivityProvider;
import com.yandex.passport.sloth.ui.dependencies.CallbackProvider;
import com.yandex.passport.sloth.ui.dependencies.CommonConfigProvider;
import com.yandex.passport.sloth.ui.dependencies.DependenciesProvider;
import com.yandex.passport.sloth.ui.dependencies.HeadersProvider;
import com.yandex.passport.sloth.ui.dependencies.ResourceProvider;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.dependencies.StringResolverProvider;
import com.yandex.passport.sloth.ui.dependencies.ThemeProvider;
import com.yandex.passport.sloth.ui.dependencies.UiProvider;
import com.yandex.passport.sloth.ui.webview.WebViewAwaiterProvider;
import com.yandex.passport.sloth.ui.webview.WebViewModuleProvider;

public abstract class SlothUiComponent {

    private static final class SlothComponentImpl implements SlothComponent {
        private javax.inject.Provider activityProvider;
        private javax.inject.Provider callbackProvider;
        private final SlothComponentImpl component;
        private javax.inject.Provider commonConfigProvider;
        private javax.inject.Provider dependenciesProvider;
        private javax.inject.Provider eventReporterProvider;
        private javax.inject.Provider headersProvider;
        private javax.inject.Provider resourceProvider;
        private javax.inject.Provider slothActivityFactoryProvider;
        private javax.inject.Provider slothLayoutProvider;
        private javax.inject.Provider stringResolverProvider;
        private javax.inject.Provider themeProvider;
        private javax.inject.Provider uiProvider;
        private javax.inject.Provider viewModelFactory;
        private javax.inject.Provider webViewModuleProvider;
        private javax.inject.Provider webViewPresenterProvider;

        private SlothComponentImpl(SlothDependencies dependencies) {
            this.component = this;
            initialize(dependencies);
        }

        private void initialize(SlothDependencies dependencies) {
            this.activityProvider = ActivityProvider.create(dependencies);
            this.stringResolverProvider = StringResolverProvider.create(dependencies);
            // The same DependenciesProvider is stored and passed to ActivityFactory as its
            // ViewConfig provider.
            DependenciesProvider create = DependenciesProvider.create(dependencies);
            this.dependenciesProvider = create;
            // Captures activityProvider and stringResolverProvider as they are at this point, so
            // both must be assigned first; DoubleCheck then keeps the first SlothLayout for every
            // later get.
            this.slothLayoutProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(this.activityProvider, this.stringResolverProvider, create));
            ViewModelProvider viewModelProvider = ViewModelProvider.getInstance();
            // ViewModelProvider itself caches nothing; the DoubleCheck wrapper makes one
            // EventReporter, shared by every provider that is given eventReporterProvider.
            this.eventReporterProvider = dagger.internal.DoubleCheck.provider(viewModelProvider);
            // Ordered after the layout and reporter providers; an unassigned field would be
            // captured as null.
            this.webViewPresenterProvider = dagger.internal.DoubleCheck.provider(ContentFactory.create(this.slothLayoutProvider, this.stringResolverProvider, this.eventReporterProvider));
            CallbackProvider create2 = CallbackProvider.create(dependencies);
            this.callbackProvider = create2;
            this.viewModelFactory = dagger.internal.DoubleCheck.provider(ViewModelFactory.create(create2, this.eventReporterProvider));
            // themeProvider goes into SlothActivityFactory's sixth slot, whose get casts it to
            // DebugInformation.
            this.themeProvider = ThemeProvider.create(dependencies);
            // Left unwrapped, so this component caches nothing that WebViewModuleProvider returns.
            WebViewModuleProvider create3 = WebViewModuleProvider.create(this.webViewPresenterProvider, this.viewModelFactory, this.eventReporterProvider);
            this.webViewModuleProvider = create3;
            // uiProvider fills the tenth slot of SlothActivityFactory and is cast there to
            // StateFlowProvider.
            this.uiProvider = UiProvider.create(dependencies);
            this.commonConfigProvider = CommonConfigProvider.create(dependencies);
            this.headersProvider = HeadersProvider.create(dependencies);
            // commonConfigProvider, headersProvider and resourceProvider fill the last three slots
            // and are cast to ClientInfo, Headers2 and SslErrorHandler.
            this.resourceProvider = ResourceProvider.create(dependencies);
            // All thirteen arguments are javax.inject.Provider, so a swapped argument still compiles. The order
            // must match SlothActivityFactory.create exactly.
            this.slothActivityFactoryProvider = dagger.internal.DoubleCheck.provider(SlothActivityFactory.create(this.activityProvider, this.webViewPresenterProvider, SlothJsApiProvider.getInstance(), this.stringResolverProvider, this.viewModelFactory, this.themeProvider, create3, WebViewAwaiterProvider.getInstance(), this.eventReporterProvider, this.uiProvider, this.commonConfigProvider, this.headersProvider, this.resourceProvider));
        }

        @Override
        public BackgroundLoadingView getViewModel() {
            // Only the first call builds the BackgroundLoadingView; later calls return that cached
            // instance.
            return (BackgroundLoadingView) this.slothActivityFactoryProvider.get();
        }
    }

    public static SlothComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements SlothComponent.Builder {
        private SlothDependencies dependencies;

        @Override
        public BuilderImpl dependencies(SlothDependencies slothDependencies) {
            // A null argument throws NullPointerException at once; a second call replaces the
            // earlier dependencies.
            this.dependencies = (SlothDependencies) dagger.internal.Preconditions.checkNotNull(slothDependencies);
            return this;
        }

        @Override
        public SlothComponent build() {
            // Throws IllegalStateException when dependencies was never set.
            dagger.internal.Preconditions.checkBuilderRequirement(this.dependencies, SlothDependencies.class);
            // Each build gives a new component with its own cached instances.
            return new SlothComponentImpl(this.dependencies);
        }
    }
}
