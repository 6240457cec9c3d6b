/*
 * Implements DeleteLayerUseCase.syncRemote by passing the id and optional version straight to
 * SyncRepository.updateVersion.
 */
package repeat.data

import app.calendar.importer2.SyncRepository

class NetworkRepeatSource(
    private val networkSource: SyncRepository,
) : DeleteLayerUseCase {
    override suspend fun syncRemote(
        id: Long,
        version: Long?
    ) = networkSource.updateVersion(id, version)
}
