/*
 * Keeps one avatar entry per email in a state flow. loadAvatars fetches from ModelsRepository,
 * then, under a mutex, merges the first entry of each result into a copy of the current map and
 * publishes that copy. Readers take the flow value without locking.
 */
package avatar

import app.api2.ModelsRepository
import translation.TranslationEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogDispatcher

class AvatarRepository(private val networkSource: ModelsRepository) : SocialAvatarsRepository {

    private val avatarsState = MutableStateFlow(emptyMap<String, TranslationEntry>())
    private val avatars = avatarsState.asStateFlow()
    private val mutex = Mutex() // координатор записи, но не для чтения

    override fun getAvatar(email: String) = avatarsState.value[email]

    override fun getAvatars() = avatars

    override suspend fun loadAvatars(emails: List<String>) {
        // Cancellation is rethrown so coroutine cancellation still propagates; any other failure
        // is logged and leaves the state unchanged.
        val avatars = try {
            networkSource.loadModels(emails)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogDispatcher.error("Avatars loading failed", e)
            return
        }
        // Copying and assigning inside the lock stops two concurrent loads from dropping each
        // other's merges. An email with an empty list is skipped and keeps its previous entry.
        mutex.withLock {
            avatarsState.value.toMutableMap().apply {
                avatars.forEach { put(it.key, it.value.firstOrNull() ?: return@forEach) }
            }.let {
                avatarsState.value = it
            }
        }
    }
}
