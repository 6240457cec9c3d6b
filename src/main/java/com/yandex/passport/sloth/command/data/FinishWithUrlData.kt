package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.CommonUrl
import kotlinx.serialization.Serializable

/**
 * The page ends its flow by handing a url to open and what it is for.
 */
@Serializable
data class FinishWithUrlData(
    val url: CommonUrl,
    val purpose: String,
)
