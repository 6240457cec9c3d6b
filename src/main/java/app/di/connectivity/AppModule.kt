/*
 * Builds the Koin module that registers singletons for network state, two coroutine scopes, a
 * network listener and a connectivity source, each under qualifiers named after
 * CalendarDependencies entries. Most definitions are private factory classes whose invoke resolves
 * BaseModel or a global coroutine scope from the calling Koin scope. Those must already be
 * registered when a singleton is first requested. The network holder turns BaseModel's network
 * states into a shared state flow, and the listener forwards network changes to BaseModel as toast
 * events.
 */
package app.di.connectivity

import sdk.dependencies.SdkDependencies as CalendarDependencies
import app.calendar4.KoinHolder
import app.calendar4.NetworkListener
import app.calendar4.NetworkStateHolder
import app.calendar4.ToastContent
import app.connectivity.ConnectivitySource
import app.model.BaseModel
import app.model.RequestEvent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppModule {
    fun getModule() = module {
        // Singletons are built lazily on first lookup and then reused. Each factory object is
        // passed where Koin expects a lambda with a Scope receiver, which a (Scope,
        // ParametersHolder) function type satisfies.
        single<NetworkStateHolder>(
            named(CalendarDependencies.Config.name),
            definition = ConnectivityFlowFactory(),
        )

        // Both scope entries re-export the global scopes, so callers using the
        // CalendarDependencies names share the same scope instances.
        single<CoroutineScope>(
            named(CalendarDependencies.CoroutineScopeDefault.name),
            definition = DefaultScopeProvider(),
        )
        single<CoroutineScope>(
            named(CalendarDependencies.CoroutineScopeIO.name),
            definition = IoScopeProvider(),
        )

        // BaseModel is resolved once, when the listener is first created. Every later network
        // change becomes a ShowToast request event on that model.
        single<NetworkListener> {
            val model: BaseModel = get()
            object : NetworkListener {
                override fun onNetworkChanged(content: ToastContent) {
                    model.sendEvent(RequestEvent.ShowToast(content))
                }
            }
        }

        single<ConnectivitySource>(
            named(CalendarDependencies.PushPermission.name),
            definition = ConnectivityProviderFactory()
        )
    }

    /**
     * Only hands the application to KoinHolder. This call does not load the definitions from
     * getModule.
     */
    fun install(koinApplication: KoinApplication) {
        KoinHolder.setKoinApplication(koinApplication)
    }

    private class ConnectivityProvider(private val model: BaseModel) : ConnectivitySource {
    }

    /**
     * Parameters are ignored. Each call wraps the scope's BaseModel in a new ConnectivityProvider.
     */
    private class ConnectivityProviderFactory : (Scope, ParametersHolder) -> ConnectivitySource {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivitySource = create(scope, parameters)

        private fun create(scope: Scope, parameters: ParametersHolder): ConnectivitySource {
            val model: BaseModel = scope.get()

            return ConnectivityProvider(model)
        }
    }

    // Exposes the global default scope under this module's own qualifier.
    private class DefaultScopeProvider : (Scope, ParametersHolder) -> CoroutineScope {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineScope = getDefaultScope(scope, parameters)

        private fun getDefaultScope(scope: Scope, parameters: ParametersHolder): CoroutineScope {
            val qualifier = named("CoroutineScope_Global_Default")
            return scope.get<CoroutineScope>(qualifier = qualifier)
        }
    }

    // Exposes the global IO scope under this module's own qualifier.
    private class IoScopeProvider : (Scope, ParametersHolder) -> CoroutineScope {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineScope = getIoScope(scope, parameters)

        private fun getIoScope(scope: Scope, parameters: ParametersHolder): CoroutineScope {
            val qualifier = named("CoroutineScope_Global_IO")
            return scope.get<CoroutineScope>(qualifier = qualifier)
        }
    }

    private class ConnectivityFlowFactory : (Scope, ParametersHolder) -> NetworkStateHolder {
        override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkStateHolder = create(scope, parameters)

        private fun create(scope: Scope, parameters: ParametersHolder): NetworkStateHolder {
            val model: BaseModel = scope.get()
            // The state flow's collection runs in this global default scope, so it lasts as long
            // as that scope is active.
            val scopeQualifier = named("CoroutineScope_Global_Default")
            val coroutineScope = scope.get<CoroutineScope>(qualifier = scopeQualifier)

            return toConnectionStateFlow(model, coroutineScope)
        }
    }
}
