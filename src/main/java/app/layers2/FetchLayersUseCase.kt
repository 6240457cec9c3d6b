package app.layers2

/**
 * Loads the user's layers from the API into the local store.
 */
interface FetchLayersUseCase {
    suspend fun fetch(uid: Long)

    suspend operator fun invoke(uid: Long) = fetch(uid)
}
