package koin

import koin.c_2

/**
 * Global holder of the started Koin container.
 */
object KoinPlatform : c_2 {

    /**
     * Null until started; nothing here resets it afterwards.
     */
    private var koin: dk.a_2? = null

    private var koinApplication: dk.b_2? = null

    /**
     * Create and start Koin context from provided [koinApplication]
     * @param koinApplication
     */
    private fun startKoinApplication(koinApplication: dk.b_2) {
        // A second start throws, so this object holds at most one container.
        if (koin != null) {
            throw gk.d_2("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication
        koin = koinApplication.b()
    }

    /**
     * Loads a module into the started Koin container
     * @param module - module to load
     * @param createEagerInstances - create eager instances defined in the module
     */
    override fun a(module: kk.a_2, createEagerInstances: Boolean) {
        // Holds the same lock as start, so loading cannot interleave with startup.
        synchronized(this) {
            val modules = listOf(module)
            get().h(modules, createEagerInstances = createEagerInstances)
        }
    }

    /**
     * Start a KoinApplication in a global context
     *
     * @param appDeclaration - Koin Application definition
     */
    override fun b(appDeclaration: (dk.b_2) -> Unit): dk.b_2 =
        synchronized(this) {
            // The container is registered before appDeclaration runs, so get() already works
            // inside it.
            dk.b_2.a()
                .also { koinApplication ->
                    startKoinApplication(koinApplication)
                    appDeclaration(koinApplication)
                    koinApplication.a()
                }
        }

    /**
     * Throws IllegalStateException until b has started a container.
     */
    override fun get(): dk.a_2 = koin ?: error("KoinApplication has not been started")
}
