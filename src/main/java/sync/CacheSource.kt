package sync

/**
 * A local copy that SyncRepository reads as [Read] and writes as [Write]; writing null drops it.
 */
interface CacheSource<Read, Write : Any> {
    suspend fun read(): Read

    suspend fun write(value: Write?)
}
