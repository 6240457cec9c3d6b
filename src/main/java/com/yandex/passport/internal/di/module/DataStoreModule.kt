package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.internal.config.template.UrlTemplateConfigCache
import com.yandex.passport.internal.config.template.UrlTemplateConfigSerializer
import com.yandex.passport.internal.report.reporters.StorageReporter
import com.yandex.passport.internal.storage.datastore.DataStoreOperations
import com.yandex.passport.internal.storage.datastore.DataStorePreferenceStorage
import dagger.Module
import dagger.Provides

@Module
internal object DataStoreModule {

    /**
     * The corruption handler reports under the same name as PREFERENCE_DATA_STORE_FILE_NAME and
     * then continues with the value from S1.g_2.a(). Keep the literal in step with the constant.
     */
    @Provides
    fun provideDataStore(
        context: Context,
        storageReporter: StorageReporter
    ): O1.i_2<S1.f_2> {
        return S1.e_2.c(
            corruptionHandler = P1.b_2 {
                storageReporter.reportCorruption("yandex-datastore")
                S1.g_2.a()
            },
            produceFile = {
                R1.b_2.a(context.applicationContext, PREFERENCE_DATA_STORE_FILE_NAME)
            }
        )
    }

    @Provides
    fun provideDataStoreManager(dataStoreManagerImpl: DataStorePreferenceStorage): DataStoreOperations = dataStoreManagerImpl

    /**
     * On corruption this store falls back to null, so readers must treat a null
     * UrlTemplateConfigCache as possible.
     */
    @Provides
    fun provideUrlTemplatesDataStore(
        applicationContext: Context,
    ): O1.i_2<UrlTemplateConfigCache?> {
        return O1.j_2.c(
            serializer = UrlTemplateConfigSerializer,
            corruptionHandler = P1.b_2 { null },
            produceFile = {
                N1.a_2.a(applicationContext, URL_TEMPLATES_DATA_STORE_FILE_NAME)
            }
        )
    }

    /**
     * These names locate existing files on disk. Renaming them leaves previously stored data
     * unread.
     */
    private const val PREFERENCE_DATA_STORE_FILE_NAME = "yandex-datastore"
    private const val URL_TEMPLATES_DATA_STORE_FILE_NAME = "urlTemplates.json"
}
