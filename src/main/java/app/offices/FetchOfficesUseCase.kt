package app.offices

/** Loads the user's offices from the server into the local store. */
interface FetchOfficesUseCase {
    suspend fun execute(id: Long)
}
