/*
 * Fetches avatars the repository does not already hold, in batches of at most 100 ids. Duplicates
 * in the input are collapsed first, and nothing is requested when all ids are already present.
 */
package social.avatars2

import avatar.SocialAvatarsRepository
import kotlinx.coroutines.CancellationException

class AvatarLoader(private val socialAvatarsRepository: SocialAvatarsRepository) {

    suspend fun loadAvatars(avatarIds: Collection<String>) {
        val requestedIds = avatarIds.toSet()
        val loadedIds = socialAvatarsRepository.getAvatars().value.keys
        val missingIds = requestedIds.subtract(loadedIds)

        if (missingIds.isEmpty()) return

        // For example, 250 missing ids give batches of 100, 100 and 50. A failed batch is ignored
        // so later batches still load, but CancellationException is rethrown to keep coroutine
        // cancellation working.
        missingIds.toList().chunked(100).forEach { batch ->
            runCatching { socialAvatarsRepository.loadAvatars(batch) }.onFailure { if (it is CancellationException) throw it }
        }
    }
}
