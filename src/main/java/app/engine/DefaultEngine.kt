/*
 * Runs the registered modules and forwards lifecycle and account events to them. registerModules
 * must be called first: it attaches every module to one shared EngineFeatures, records each
 * module's version in storage, and then starts the modules. EngineFeatures loads the host app's
 * accounts in the background into a nullable list, and the account callbacks update that list.
 */
package app.engine

import app.di.CoroutineDispatchers
import app.storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DefaultEngine(
    private val storage: Storage,
    private val hostAppDataProvider: HostAppDataProvider,
    private val debug: Boolean,

) : Engine {

    /**
     * Set only by registerModules; the other engine callbacks throw if they run before it.
     */
    private lateinit var modules: List<Module>

    private val featuresProvider = EngineFeatures()

    override fun onForeground() {
        modules.forEach {
            it.onForeground()
        }
    }

    override fun onBackground() {
        modules.forEach {
            it.onBackground()
        }
    }

    override fun registerModules(modules: List<Module>) {
        this.modules = modules
        modules.forEach {
            it.attach(featuresProvider)
        }
        // Install and upgrade steps run only after every module is attached, so they can already
        // use getFeatures.
        modules.forEach {
            val currentVersion = it.getVersion()
            val key = versionKey(it)
            when {
                !storage.contains(key) -> {
                    it.onInstall()
                    storage.putInt(key, currentVersion)
                }

                else -> {
                    // For example, stored 1 with current 2 calls onUpgrade(1, 2) and stores 2,
                    // while stored 3 with current 2 throws, and no module gets onStart.
                    val oldVersion = storage.getInt(key, currentVersion)
                    when {
                        oldVersion > currentVersion -> {
                            throw IllegalArgumentException("Attempt of version downgrade for ${it.getCode()}")
                        }

                        oldVersion < currentVersion -> {
                            it.onUpgrade(oldVersion, currentVersion)
                            storage.putInt(key, currentVersion)
                        }

                        else -> {
                            // same version
                        }
                    }
                }
            }
        }
        modules.forEach {
            it.onStart()
        }
    }

    override fun onAccountAdded(account: Account2) {
        featuresProvider.state.update {
            // update is inline, so this return leaves onAccountAdded itself: while the list is
            // still null, the account is neither recorded nor passed to the modules.
            it ?: return
            it + account
        }
        modules.forEach {
            it.onAccountAdded(account)
        }
    }

    override fun onAccountRemoved(account: Account2) {
        featuresProvider.state.update {
            it ?: return
            // Removes the first entry equal by uid and env. A null list skips the modules in the
            // same way as above.
            it - account
        }
        modules.forEach {
            it.onAccountRemoved(account)
        }
    }

    private fun versionKey(module: Module): String {
        return "module_version_${module.getCode()}"
    }

    inner class EngineFeatures : FeaturesProvider2 {

        private val runner = BackgroundWorker()

        /**
         * Null means the accounts have not been loaded yet.
         */
        val state = MutableStateFlow<List<Account2>?>(null)

        private val lazyState = lazy {
            runner.cancel()
            state.asStateFlow()
        }

        /**
         * Declared before the init block because initializers run in textual order. SupervisorJob
         * keeps one failed child from cancelling the scope.
         */
        private val scope = CoroutineScope(coroutineDispatchers.background() + SupervisorJob())

        init {
            // Waits on the worker for up to 10000 ms, or less if it is cancelled, then fills state
            // with the host app's accounts.
            scope.launch {
                runner.runWithTimeout(10000L)
                val accounts = hostAppDataProvider.getAccounts()
                state.update { accounts }
            }
        }

        override val coroutineDispatchers: CoroutineDispatchers
            get() = hostAppDataProvider.coroutineDispatchers

    }
}
