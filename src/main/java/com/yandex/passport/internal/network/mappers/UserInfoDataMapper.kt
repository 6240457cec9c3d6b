package com.yandex.passport.internal.network.mappers

import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.backendJson
import com.yandex.passport.internal.entities.UserInfo

/**
 * Turns the network layer's user info into the account's, from the body the backend sent (or,
 * when none was kept, the data written back as JSON), with its ETag and retrieval time.
 */
class UserInfoDataMapper {

    fun map(data: UserInfoData): UserInfo =
        UserInfo.create(data.body ?: backendJson.encodeToString(UserInfoData.serializer(), data), data.eTag, data.retrievalTime)
}
