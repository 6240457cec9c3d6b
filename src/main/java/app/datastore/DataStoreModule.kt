package app.datastore

import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module {
  return module {

    // One shared factory per Koin container, reused by the registry below.
    single<DataStoreFactory> { provideFactory() }

    // Кэш для сохранения экземпляров DataStore по пути
    single { CachedDataStoreRegistry(get()) }
  }
}
