/*
 * Holds the decoded arguments of a popup-resize command, mapping snake_case JSON keys onto
 * nullable mode, corner, margin and height values.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The animate value falls back to true when its key is absent from the input.
 */
@Serializable
internal data class SetPopupSizeData(
    val mode: String?,
    @SerialName("corner_radius")
    val cornerRadius: Float?,
    @SerialName("horizontal_margins")
    val horizontalMargins: Float?,
    @SerialName("vertical_margins")
    val verticalMargins: Float?,
    val height: Float?,
    val animate: Boolean = true,
) {
    companion object
}
