/*
 * Builds the badge list for this app from the cached specification. It reads the cache from
 * BadgesStorage, decodes it, picks the Android entry for the current package and turns each badge
 * name in that entry into a LocalizedBadge. A missing cache or undecodable content yields an empty
 * list, and undecodable content is also cleared.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetBadgesSpecificationRequest
import com.yandex.passport.data.network.core.JsonHolder

internal open class FetchBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val appContext: Context,
    private val badgesStorage: BadgesStorage,
) : UseCase<Unit, List<LocalizedBadge>>(coroutineDispatchers.default) {

    override suspend fun run(params: Unit): List<LocalizedBadge> {
        val content = badgesStorage.readBadges() ?: return emptyList()

        val request = try {
            JsonHolder.json.decodeFromString<GetBadgesSpecificationRequest.Result>(content)
        } catch (e: kotlinx.serialization.SerializationException) {
            // content was incorrect
            badgesStorage.clearBadges()
            return emptyList()
        }

        val apps = request.appsConfiguration
        val currentApp = apps.firstOrNull {
            it.platform == "android" && it.`package` == appContext.packageName
        }
        val allowedBadges = currentApp?.badges.orEmpty()

        // With duplicate spec names the last one wins. Names the app lists without a matching spec
        // are dropped below, and the app's order is kept.
        val specs = request.badgesSpecification.associateBy { it.name }

        return allowedBadges.mapNotNull { name ->
            val spec = specs[name]
            spec?.let {
                LocalizedBadge(
                    id = it.name,
                    titles = it.strings,
                    lightIconUrls = it.icons.mapValues { it.value.light },
                    darkIconUrls = it.icons.mapValues { it.value.dark }
                )
            }
        }
    }
}
