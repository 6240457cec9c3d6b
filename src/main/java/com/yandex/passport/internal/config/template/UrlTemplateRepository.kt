package com.yandex.passport.internal.config.template

import androidx.datastore.core.DataStore

/** Keeps the URL templates the configuration gave in their data store. */
internal class UrlTemplateRepository(private val dataStore: DataStore<UrlTemplateConfigCache?>) {

    /** A null [templates] keeps the ones stored. */
    suspend fun saveUrlTemplates(templates: UrlTemplateConfigCache?) {
        if (templates != null) dataStore.updateData { templates }
    }
}
