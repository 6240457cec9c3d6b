/*
 * Holds one BrandColor per service in a plain constructor-filled bundle with no lookup logic; such
 * a BrandColor is what DsMaterial.createColorScheme accepts as its brand.
 */
package app.config

import app.design.compose.BrandColor

class ServicePalette(
    val Mail: BrandColor,
    val Messenger: BrandColor,
    val Disk: BrandColor,
    val Calendar: BrandColor,
    val Veltevan: BrandColor,
    val Tables: BrandColor,
    val Docs: BrandColor,
    val Pres: BrandColor,
    val Magic: BrandColor,
    val Concept: BrandColor,
    val YangoPhoto: BrandColor,
    val YaGpt: BrandColor
)
