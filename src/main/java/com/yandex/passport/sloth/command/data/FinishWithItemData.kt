package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The page ends its flow with the item the user picked, and that item's parameters if it has any.
 */
@Serializable
data class FinishWithItemData(
    val item: String,
    val params: String? = null,
)
