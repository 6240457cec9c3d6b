package app.attachments2

import kotlin.math.roundToLong

fun formatSize(sizeInBytes: Long, translationMethod: (FileSize) -> String): String {
    var size = sizeInBytes.toDouble() // Convert to double for division
    var level = 0 // Index to track the unit level

    // Loop to find the appropriate size unit
    while (size > 1024 && level < FileSize.units().lastIndex) {
        size /= 1024
        level++
    }

    val value = (size * 100).roundToLong() / 100f

    val unit = translationMethod.invoke(FileSize.units()[level])

    return "$value $unit"
}
