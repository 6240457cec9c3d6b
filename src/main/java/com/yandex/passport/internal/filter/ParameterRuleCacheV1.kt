/*
 * Holds two optional parameter-name sets, serialized under keys "eq" and "ne"; either may be null.
 */
package com.yandex.passport.internal.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParameterRuleCacheV1(
    @SerialName("eq")
    val includeParameters: Set<String>? = null,
    @SerialName("ne")
    val excludeParameters: Set<String>? = null
)
