package com.yandex.passport.sloth.command.data

import com.yandex.passport.sloth.command.JsonStringifyingSerializer
import kotlinx.serialization.Serializable

/**
 * The page ends its flow with the item the user picked, and that item's parameters if it has any
 * (handed on as their JSON text).
 */
@Serializable
data class FinishWithItemData(
    val item: String,
    @Serializable(with = JsonStringifyingSerializer::class) val params: String? = null,
)
