/*
 * Stores each value in AppState.errorState, looking up AppState from the Koin scope per call.
 */
package app.di7

import app.network2.AppState
import hooks.ValueSetter
import org.koin.core.scope.Scope

class PrimaryValueSetter(private val scope: Scope) : ValueSetter {
    override fun set(value: String) {
        scope.get<AppState>().errorState.value = value
    }
}
