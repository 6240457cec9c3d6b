/*
 * Flags four palette colors as gradients through a membership check.
 */
package app.marks

private val gradientColors = listOf(
    EventColor.OLIVE,
    EventColor.PINK_GREEN,
    EventColor.MINT,
    EventColor.BLUE_GREEN,
)

fun EventColor.isGradient(): Boolean = this in gradientColors
