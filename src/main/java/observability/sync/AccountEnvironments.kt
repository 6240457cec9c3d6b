/*
 * Maps an account's environment to the engine's production or team environment.
 */
package observability.sync

import api.query.AccountEnv
import app.engine.Environment

internal fun AccountEnv.toEnvironment(): Environment = when (this) {
    AccountEnv.PROD -> Environment.PRODUCTION
    AccountEnv.YANDEX_TEAM -> Environment.TEAM
}
