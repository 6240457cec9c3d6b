package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The page ends its flow with the item the user picked.
 */
@Serializable
data class FinishWithItemData(
    val item: String,
)
