package app.engine

import app.di.CoroutineDispatchers

/**
 * What the engine offers its modules.
 */
interface FeaturesProvider2 {
    val coroutineDispatchers: CoroutineDispatchers
}
