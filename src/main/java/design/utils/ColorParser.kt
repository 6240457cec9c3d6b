package design.utils

fun parseColor(colorString: String): Int {
    if (colorString[0] == '#') {
        // Use a long to avoid rollovers on #ffXXXXXX
        var color = colorString.substring(1).toLong(16)
        // For example, #336699 becomes 0xFF336699. Nine-character strings keep their own alpha.
        if (colorString.length == 7) { // Set the alpha value to 255
            color = color or 0x00000000ff000000L
        } else require(colorString.length == 9) { "Unknown color" }
        return color.toInt()
    }
    throw IllegalArgumentException("Unknown color")
}
