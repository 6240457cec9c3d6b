/*
 * Builds a PreferencesDataStoreFactory from the Context resolved out of the Koin scope.
 */
package app.datastore

import org.koin.core.scope.Scope

fun Scope.provideFactory(): DataStoreFactory {
  return PreferencesDataStoreFactory(
    context = get()
  )
}
