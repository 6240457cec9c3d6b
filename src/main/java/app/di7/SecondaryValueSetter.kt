package app.di7

import app.network2.AppState
import hooks.ValueSetter
import org.koin.core.scope.Scope

/**
 * Stores each value in AppState.resultState, looking up AppState from the Koin scope per call.
 */
class SecondaryValueSetter(private val scope: Scope) : ValueSetter {
    override fun set(value: String) {
        scope.get<AppState>().resultState.value = value
    }
}
