package ui.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Avatar sizes; the number is the side in dp. */
enum class AvatarSize(private val side: Dp) {
    M12(12.dp),
    M13(13.dp),
    M16(16.dp),
    M20(20.dp),
    M24(24.dp),
    M28(28.dp),
    M36(36.dp),
    M40(40.dp);

    fun getSize(): Dp = side

    val diameter: Dp get() = side
}
