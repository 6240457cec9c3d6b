package koin

/**
 * Load a module in KoinPlatform
 * @param module - module to load
 */
fun loadModule(module: kk.a_2) {
    // Goes through the same uk.a_2.a() holder that startKoin uses.
    uk.a_2.a().a(module)
}

/**
 * Start Koin Platform
 * @param appDeclaration - KoinApp
 */
fun startKoin(appDeclaration: (dk.b_2) -> Unit): dk.b_2 =
    uk.a_2.a().b(appDeclaration)
