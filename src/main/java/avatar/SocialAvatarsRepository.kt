package avatar

import kotlinx.coroutines.flow.StateFlow
import translation.TranslationEntry

/** The social avatars of users by e-mail: the ones loaded so far, and loading more. */
interface SocialAvatarsRepository {
    fun getAvatar(email: String): TranslationEntry?

    fun getAvatars(): StateFlow<Map<String, TranslationEntry>>

    suspend fun loadAvatars(emails: List<String>)

    companion object
}
