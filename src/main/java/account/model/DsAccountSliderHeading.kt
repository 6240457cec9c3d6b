/*
 * Holds the text for a slider heading; the description and status may be null.
 */
package account.model

data class DsAccountSliderHeading(
    val title: String,
    val description: String?,
    val status: String?
)
