/*
 * Bundles flow inputs and a scope matching RemindersHolder's, with flow element types left
 * star-projected.
 */
package app.ui.factory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

data class RemindersHolderDependencies(
    val innerReminders: Flow<*>,
    val notificationsCanEdit: Flow<*>,
    val isAllDay: Flow<*>,
    val viewModelScope: CoroutineScope,
    val isCorpFlow: Flow<*>,
)
