/*
 * Holds the ten user color tokens and exposes four role colors, each of which returns one stored
 * token. Equality, hashing and the string form cover all ten tokens, including the three private
 * ones that no getter exposes.
 */
package app.design.compose

import androidx.compose.ui.graphics.Color

/**
 * The constructor is internal, so only this module builds instances. All fields are fixed at
 * construction, so a different palette means a new object.
 */
public class DsUserColor internal constructor(
    public val SurfaceUser: Color,
    private val SurfaceUserHovered: Color,
    public val SurfaceUserPressed: Color,
    public val SurfaceUserLight: Color,
    public val SurfaceUserLightHovered: Color,
    public val SurfaceUserLightPressed: Color,
    public val LineUser: Color,
    private val LineUserLight: Color,
    public val TextUser: Color,
    private val TextStaticUser: Color,
) {
    // The roles components read, each one of the tokens above.
    val primary: Color get() = SurfaceUser
    val secondary: Color get() = SurfaceUserLight
    val secondaryDark: Color get() = SurfaceUserPressed
    val accent: Color get() = TextUser

    /**
     * Compares each field's packed Color.value, the same ULong that Color's own equality uses. It
     * goes in constructor order and returns at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DsUserColor) return false

        if (SurfaceUser.value != other.SurfaceUser.value) return false
        if (SurfaceUserHovered.value != other.SurfaceUserHovered.value) return false
        if (SurfaceUserPressed.value != other.SurfaceUserPressed.value) return false
        if (SurfaceUserLight.value != other.SurfaceUserLight.value) return false
        if (SurfaceUserLightHovered.value != other.SurfaceUserLightHovered.value) return false
        if (SurfaceUserLightPressed.value != other.SurfaceUserLightPressed.value) return false
        if (LineUser.value != other.LineUser.value) return false
        if (LineUserLight.value != other.LineUserLight.value) return false
        if (TextUser.value != other.TextUser.value) return false
        if (TextStaticUser.value != other.TextStaticUser.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same ten values in the same order as equals, using the usual 31 multiplier,
        // and Int arithmetic wraps on overflow. The order matters: for two tokens with hashes a
        // and b, swapping their values gives 31*b+a instead of 31*a+b.
        var result = SurfaceUser.value.hashCode()
        result = 31 * result + SurfaceUserHovered.value.hashCode()
        result = 31 * result + SurfaceUserPressed.value.hashCode()
        result = 31 * result + SurfaceUserLight.value.hashCode()
        result = 31 * result + SurfaceUserLightHovered.value.hashCode()
        result = 31 * result + SurfaceUserLightPressed.value.hashCode()
        result = 31 * result + LineUser.value.hashCode()
        result = 31 * result + LineUserLight.value.hashCode()
        result = 31 * result + TextUser.value.hashCode()
        result = 31 * result + TextStaticUser.value.hashCode()
        return result
    }

    /**
     * Lists all ten tokens, private ones included, using Color's toString.
     */
    override fun toString(): String {
        return "DsUserColor(SurfaceUser=$SurfaceUser, SurfaceUserHovered=$SurfaceUserHovered, SurfaceUserPressed=$SurfaceUserPressed, SurfaceUserLight=$SurfaceUserLight, SurfaceUserLightHovered=$SurfaceUserLightHovered, SurfaceUserLightPressed=$SurfaceUserLightPressed, LineUser=$LineUser, LineUserLight=$LineUserLight, TextUser=$TextUser, TextStaticUser=$TextStaticUser)"
    }
}
