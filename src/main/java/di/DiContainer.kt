package di

import org.koin.core.KoinApplication

/**
 * Holds the SDK's Koin application for code that is created by the platform (services, receivers)
 * and so cannot be handed its dependencies. Set once the SDK's Koin application is built.
 */
object DiContainer {
    lateinit var koinApplication: KoinApplication
}
