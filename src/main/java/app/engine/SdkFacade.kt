/*
 * Process-wide entry point that builds the engine and forwards host lifecycle and account events
 * to it.
 */
package app.engine

import android.content.Context
import app.storage.SharedPreferencesStorage

object SdkFacade : AccountListener, LifecycleListener {

    /**
     * Null until initialize runs, so events that arrive earlier are dropped by the safe calls
     * below.
     */
    private var engine: Engine? = null

    private fun createEngine(
        context: Context,
        hostAppDataProvider: HostAppDataProvider,
        debug: Boolean
    ): Engine {
        // The engine's version records are kept in private shared preferences.
        val sharedPreferences = context.getSharedPreferences(
            "yx360_platform_preferences",
            Context.MODE_PRIVATE
        )
        val storage = SharedPreferencesStorage(sharedPreferences)
        return DefaultEngine(storage, hostAppDataProvider, debug)
    }

    fun initialize(
        context: Context,
        modules: List<Module>,
        hostAppDataProvider: HostAppDataProvider,
        debug: Boolean
    ) {
        // Each call builds a new engine over the same preferences, so modules already recorded
        // there skip onInstall.
        val newEngine = createEngine(context, hostAppDataProvider, debug)
        this.engine = newEngine
        ModuleLoader.install(engine = newEngine, modules = modules)
    }

    override fun onForeground() {
        engine?.onForeground()
    }

    override fun onBackground() {
        engine?.onBackground()
    }

    override fun onAccountAdded(account: Account2) {
        engine?.onAccountAdded(account)
    }

    override fun onAccountRemoved(account: Account2) {
        engine?.onAccountRemoved(account)
    }
}
