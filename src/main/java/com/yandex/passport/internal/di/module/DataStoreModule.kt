/*
 * Builds the two DataStore instances this component injects: a Preferences store that reports
 * corruption through StorageReporter, and a cache of URL templates serialized by
 * UrlTemplateConfigSerializer. It also binds DataStorePreferenceStorage to the DataStoreOperations
 * interface. Both stores take their file name from a private constant. When a file can't be read,
 * each store replaces its data instead of failing.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.internal.config.template.UrlTemplateConfigCache
import com.yandex.passport.internal.config.template.UrlTemplateConfigSerializer
import com.yandex.passport.internal.report.reporters.StorageReporter
import com.yandex.passport.internal.storage.datastore.DataStoreOperations
import com.yandex.passport.internal.storage.datastore.DataStorePreferenceStorage
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides

@Module
internal object DataStoreModule {

    /**
     * The corruption handler reports under the same name as PREFERENCE_DATA_STORE_FILE_NAME and
     * then continues with the value from emptyPreferences(). Keep the literal in step with the constant.
     */
    @Provides
    fun provideDataStore(
        context: Context,
        storageReporter: StorageReporter
    ): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                storageReporter.reportStorage("yandex-datastore")
                emptyPreferences()
            },
            produceFile = {
                context.applicationContext.preferencesDataStoreFile(PREFERENCE_DATA_STORE_FILE_NAME)
            }
        )
    }

    @Provides
    fun provideDataStoreManager(dataStoreManagerImpl: DataStorePreferenceStorage): DataStoreOperations = dataStoreManagerImpl

    @Provides
    fun provideUrlTemplatesDataStore(
        applicationContext: Context,
    ): DataStore<UrlTemplateConfigCache?> {
        return DataStoreFactory.create(
            serializer = UrlTemplateConfigSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { null },
            produceFile = {
                applicationContext.dataStoreFile(URL_TEMPLATES_DATA_STORE_FILE_NAME)
            }
        )
    }

    private const val PREFERENCE_DATA_STORE_FILE_NAME = "yandex-datastore"
    private const val URL_TEMPLATES_DATA_STORE_FILE_NAME = "urlTemplates.json"
}
