package repeat.data

/**
 * Deletes a layer; its events move to the recipient layer, or go with it when that is null.
 */
interface DeleteLayerUseCase {
    suspend fun syncRemote(id: Long, version: Long?): Any?
}
