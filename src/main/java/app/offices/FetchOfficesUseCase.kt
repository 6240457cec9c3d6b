package app.offices

/** Loads the offices of the user [uid] from the API into the local store. */
interface FetchOfficesUseCase {
    suspend fun execute(uid: Long)
}
