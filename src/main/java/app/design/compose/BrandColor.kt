/*
 * Holds the fifteen brand colour tokens of a theme and exposes them under many role names that
 * components read. Each role getter returns one of the constructor tokens, so the roles cost
 * nothing to store and always follow the tokens. Equality, hashing and the printed form are
 * written out by hand over the fifteen tokens only, so two instances built from the same colours
 * compare equal and land in the same hash bucket whatever roles callers use.
 */
package app.design.compose

import androidx.compose.ui.graphics.Color

/**
 * A plain class rather than a data class, so it has no copy or component functions, and its value
 * semantics come only from the overrides below.
 */
class BrandColor(
    val surfaceBrand: Color,
    val surfaceBrandHovered: Color,
    val surfaceBrandPressed: Color,
    val surfaceBrandLight: Color,
    val surfaceBrandLightHovered: Color,
    val surfaceBrandLightPressed: Color,
    val lineBrand: Color,
    val miscLineFocus: Color,
    val textBrand: Color,
    val textBrandStatic: Color,
    val shadowBrand: Color,
    val textLink: Color,
    val textLinkHovered: Color,
    val textLinkPressed: Color,
    val textLinkVisited: Color,
) {
    // The roles components read, each one of the tokens above (derived, so not part of equality).
    val primary: Color get() = surfaceBrand
    val main: Color get() = surfaceBrand
    val primaryPressed: Color get() = surfaceBrandPressed
    /**
     * primaryPressed, primaryDark and pressed all read surfaceBrandPressed, and none of them can
     * differ from it. surfaceBrand backs six roles, textBrandStatic three and textBrand two, while
     * the hovered, light-hovered, light-pressed, line, focus, shadow and link tokens have no role
     * name here.
     */
    val primaryDark: Color get() = surfaceBrandPressed
    val primaryContainer: Color get() = surfaceBrandLight
    val primaryLight: Color get() = surfaceBrandLight
    val onPrimary: Color get() = textBrandStatic
    val accent: Color get() = textBrand
    val value: Color get() = surfaceBrand
    val brand: Color get() = surfaceBrand
    val onBrand: Color get() = textBrandStatic
    val background: Color get() = surfaceBrand
    val pressed: Color get() = surfaceBrandPressed
    val content: Color get() = textBrandStatic
    val todayBackground: Color get() = surfaceBrand
    val holidayText: Color get() = textBrand

    /**
     * After the identity and type checks, the tokens are compared in constructor order and the
     * first mismatch returns false. Because the type test uses is, an instance of a subclass can
     * compare equal to a base instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandColor) return false

        if (surfaceBrand != other.surfaceBrand) return false
        if (surfaceBrandHovered != other.surfaceBrandHovered) return false
        if (surfaceBrandPressed != other.surfaceBrandPressed) return false
        if (surfaceBrandLight != other.surfaceBrandLight) return false
        if (surfaceBrandLightHovered != other.surfaceBrandLightHovered) return false
        if (surfaceBrandLightPressed != other.surfaceBrandLightPressed) return false
        if (lineBrand != other.lineBrand) return false
        if (miscLineFocus != other.miscLineFocus) return false
        if (textBrand != other.textBrand) return false
        if (textBrandStatic != other.textBrandStatic) return false
        if (shadowBrand != other.shadowBrand) return false
        if (textLink != other.textLink) return false
        if (textLinkHovered != other.textLinkHovered) return false
        if (textLinkPressed != other.textLinkPressed) return false
        if (textLinkVisited != other.textLinkVisited) return false

        return true
    }

    /**
     * Folds the same fifteen tokens in the same order as equals, multiplying by 31 each step, so
     * equal instances give equal hashes. With just two tokens a and b this would be 31 * a + b.
     * Int overflow wraps silently, which leaves the result consistent.
     */
    override fun hashCode(): Int {
        var result = surfaceBrand.hashCode()
        result = 31 * result + surfaceBrandHovered.hashCode()
        result = 31 * result + surfaceBrandPressed.hashCode()
        result = 31 * result + surfaceBrandLight.hashCode()
        result = 31 * result + surfaceBrandLightHovered.hashCode()
        result = 31 * result + surfaceBrandLightPressed.hashCode()
        result = 31 * result + lineBrand.hashCode()
        result = 31 * result + miscLineFocus.hashCode()
        result = 31 * result + textBrand.hashCode()
        result = 31 * result + textBrandStatic.hashCode()
        result = 31 * result + shadowBrand.hashCode()
        result = 31 * result + textLink.hashCode()
        result = 31 * result + textLinkHovered.hashCode()
        result = 31 * result + textLinkPressed.hashCode()
        result = 31 * result + textLinkVisited.hashCode()
        return result
    }

    /**
     * Prints every token with a capitalised key under the DsBrandColor prefix, using Color's own
     * text form for each value.
     */
    override fun toString(): String {
        return "DsBrandColor(" +
            "SurfaceBrand=$surfaceBrand, " +
            "SurfaceBrandHovered=$surfaceBrandHovered, " +
            "SurfaceBrandPressed=$surfaceBrandPressed, " +
            "SurfaceBrandLight=$surfaceBrandLight, " +
            "SurfaceBrandLightHovered=$surfaceBrandLightHovered, " +
            "SurfaceBrandLightPressed=$surfaceBrandLightPressed, " +
            "LineBrand=$lineBrand, " +
            "MiscLineFocus=$miscLineFocus, " +
            "TextBrand=$textBrand, " +
            "TextBrandStatic=$textBrandStatic, " +
            "ShadowBrand=$shadowBrand, " +
            "TextLink=$textLink, " +
            "TextLinkHovered=$textLinkHovered, " +
            "TextLinkPressed=$textLinkPressed, " +
            "TextLinkVisited=$textLinkVisited" +
            ")"
    }
}
