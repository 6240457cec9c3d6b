/*
 * Turns a raw user-info JSON object into the set of keys flagged true, then keeps only the offered
 * badges whose ids are among those keys, in their given order and capped by BadgeFilter.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.core.JsonHolder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

internal open class AssignedBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers
) : UseCase<AssignedBadgesUseCase.Params, List<LocalizedBadge>>(coroutineDispatchers.default) {
    data class Params(
        val rawUserInfo: String,
        val badges: List<LocalizedBadge>
    )

    override suspend fun run(params: Params): List<LocalizedBadge> {
        val rawUserInfoMap = JsonHolder.json.decodeFromString<Map<String, JsonElement>>(params.rawUserInfo)
        /**
         * A key is kept only when its value is a JSON primitive that reads as true; for
         * {"a":true,"b":1,"c":false} only "a" survives.
         */
        val assigned = rawUserInfoMap.mapNotNull { (key, value) ->
            if (value is JsonPrimitive && value.booleanOrNull == true) {
                key
            } else {
                null
            }
        }.toSet()
        return BadgeFilter.selectAssigned(params.badges, assigned)
    }
}
