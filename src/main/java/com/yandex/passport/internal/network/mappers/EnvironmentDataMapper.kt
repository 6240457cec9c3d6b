package com.yandex.passport.internal.network.mappers

import com.yandex.passport.internal.Environment
import com.yandex.passport.data.models.Environment as EnvironmentData

/**
 * Maps the account environment to the network layer's one and back, by their shared integer code.
 */
class EnvironmentDataMapper {

    fun map(environment: Environment): EnvironmentData = EnvironmentData.fromId(environment.integer)

    fun map(environment: EnvironmentData): Environment = Environment.from(environment.id)
}
