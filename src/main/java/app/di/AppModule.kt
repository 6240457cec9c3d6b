/*
 * Builds the connectivity dependency graph and then sets up the user profile from it.
 * declareModule creates one PassportAccountProvider and hands it to ConnectivityModule.start,
 * together with the app config, a new engine and one Koin module of singletons. Every singleton
 * returns a value captured from declareModule's arguments, except the feature flag, which is
 * created from the context. ProfileStore.init runs after start because it resolves its account
 * source from the graph that start has just built.
 */
package app.di

import android.content.Context
import app.account.core.Profile
import app.account.core.ProfileStore
import api.query.AccountProvider as AccountRepository
import app.di.connectivity.AppModule2 as ConnectivityModule
import app.di.connectivity.ConnectivityScope
import app.engine2.createEngine
import app.features.FeatureFlag
import app.model.BaseModel
import com.yandex.passport.api.PassportApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun ConnectivityScope.declareModule(context: Context, appConfig: BaseModel, kPassportApi: PassportApi) {
    // This one instance backs both the PassportAccountProvider and the AccountRepository
    // singletons, so both lookups return the same object. SupervisorJob keeps one failed child
    // coroutine from cancelling the others in its scope.
    val passportAccountProvider = PassportAccountProvider(
        context,
        kPassportApi,
        CoroutineScope(Dispatchers.Default + SupervisorJob()),
    )

    ConnectivityModule.start(
        appConfig,
        passportAccountProvider,
        createEngine(),
        listOf(
            module {
                // A Koin single is built on its first lookup and cached after that, and each
                // lambda passes its scope and parameters on unused.
                single { loadContext(context, this, it) }
                single { loadPassportApi(kPassportApi, this, it) }
                single { fetchPassportAccountProvider(passportAccountProvider, this, it) }
                single { loadAccountRepository(passportAccountProvider, this, it) }
                // The config's eventFlow is bound as Flow<*>, so it can only be resolved under
                // that star-projected type, and callers must cast it.
                single { provideFlow(appConfig, this, it) }
                // The FeatureFlag is created on the first lookup, not inside declareModule, and
                // that one instance is reused after.
                single { loadFeatureFlag(context, this, it) }
            },
        ),
    )
    // The User tab's profile reads the signed-in accounts from the graph just started.
    ProfileStore.init(Profile(ConnectivityModule.instance.koin.get<account.repository.AccountRepository>()))
}


/**
 * These factories take a Koin Scope and a ParametersHolder so that they fit the single lambda's
 * shape, but none of them reads either one.
 */
private fun loadContext(context: Context, scope: Scope, it: ParametersHolder): Context {
    return context
}

private fun loadPassportApi(kPassportApi: PassportApi, scope: Scope, it: ParametersHolder): PassportApi {
    return kPassportApi
}

private fun fetchPassportAccountProvider(passportAccountProvider: PassportAccountProvider, scope: Scope, it: ParametersHolder): PassportAccountProvider {
    return passportAccountProvider
}

private fun loadAccountRepository(passportAccountProvider: PassportAccountProvider, scope: Scope, it: ParametersHolder): AccountRepository {
    return passportAccountProvider
}

private fun provideFlow(appConfig: BaseModel, scope: Scope, it: ParametersHolder): Flow<*> {
    return appConfig.eventFlow
}

private fun loadFeatureFlag(context: Context, scope: Scope, it: ParametersHolder): FeatureFlag {
    return FeatureFlag.create(context)
}
