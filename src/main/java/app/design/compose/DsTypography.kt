/*
 * Turns the values supplied by a BrandTypography into Compose TextStyle objects. Seventeen base
 * styles each build a TextStyle from a font family, size, weight, line height and letter spacing.
 * A long list of role properties then returns one of those base styles. Nothing is cached, so
 * every read calls the BrandTypography methods again and allocates a fresh TextStyle. All getters
 * carry @Composable, so they can only be read from composable code. The wrapped BrandTypography is
 * the only state, and it alone decides equality, hashing and the string form.
 */
package app.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.config.BrandTypography

/**
 * The constructor is internal, so only code in this module creates instances; other callers
 * receive a ready DsTypography and read its properties.
 */
public class DsTypography internal constructor(
    private val brandTypography: BrandTypography,
) {
    /**
     * HeadingXs is the only heading that asks BrandTypography for its own font family and weight
     * (headingXsFontFamily, headingXsFontWeight). The other four headings share headingFontFamily
     * and headingFontWeight, so changing those two affects HeadingSm through HeadingXl but not
     * HeadingXs.
     */
    @get:Composable
    public val HeadingXs: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.headingXsFontFamily(),
                fontSize = brandTypography.headingXsFontSize(),
                fontWeight = brandTypography.headingXsFontWeight(),
                lineHeight = brandTypography.headingXsLineHeight(),
                letterSpacing = brandTypography.headingLetterSpacing(),
            )
    
    /**
     * HeadingSm through HeadingXl differ only in the size and line height they fetch. Family,
     * weight and the letter spacing shared by every heading come from the same calls in each.
     */
    @get:Composable
    public val HeadingSm: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.headingFontFamily(),
                fontSize = brandTypography.headingSmFontSize(),
                fontWeight = brandTypography.headingFontWeight(),
                lineHeight = brandTypography.headingSmLineHeight(),
                letterSpacing = brandTypography.headingLetterSpacing(),
            )
    
    @get:Composable
    public val HeadingMd: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.headingFontFamily(),
                fontSize = brandTypography.headingMdFontSize(),
                fontWeight = brandTypography.headingFontWeight(),
                lineHeight = brandTypography.headingMdLineHeight(),
                letterSpacing = brandTypography.headingLetterSpacing(),
            )
    
    /**
     * HeadingLg and HeadingXl follow the same pattern, so a new heading size needs both a size
     * method and a line-height method on BrandTypography.
     */
    @get:Composable
    public val HeadingLg: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.headingFontFamily(),
                fontSize = brandTypography.headingLgFontSize(),
                fontWeight = brandTypography.headingFontWeight(),
                lineHeight = brandTypography.headingLgLineHeight(),
                letterSpacing = brandTypography.headingLetterSpacing(),
            )
    
    @get:Composable
    public val HeadingXl: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.headingFontFamily(),
                fontSize = brandTypography.headingXlFontSize(),
                fontWeight = brandTypography.headingFontWeight(),
                lineHeight = brandTypography.headingXlLineHeight(),
                letterSpacing = brandTypography.headingLetterSpacing(),
            )
    
    /**
     * Body styles vary along three axes: size (Lg or Md), Regular or Medium, and Short or not.
     * Regular pairs bodyRegularFontFamily with fontWeightRegular, Medium pairs
     * bodyMediumFontFamily with fontWeightMedium, and all eight share bodyLetterSpacing.
     */
    @get:Composable
    public val BodyLgRegular: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyRegularFontFamily(),
                fontSize = brandTypography.bodyLgFontSize(),
                fontWeight = brandTypography.fontWeightRegular(),
                lineHeight = brandTypography.bodyLgLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * The Short form keeps BodyLgRegular's family, size and weight and swaps only the line height,
     * using bodyShortLgLineHeight instead of bodyLgLineHeight. inputValue, inputTitleAsValue and
     * lgShort below resolve to it.
     */
    @get:Composable
    public val BodyShortLgRegular: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyRegularFontFamily(),
                fontSize = brandTypography.bodyLgFontSize(),
                fontWeight = brandTypography.fontWeightRegular(),
                lineHeight = brandTypography.bodyShortLgLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * Differs from BodyLgRegular only in family and weight; the line height stays the full
     * bodyLgLineHeight.
     */
    @get:Composable
    public val BodyLgMedium: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyMediumFontFamily(),
                fontSize = brandTypography.bodyLgFontSize(),
                fontWeight = brandTypography.fontWeightMedium(),
                lineHeight = brandTypography.bodyLgLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * Combines the Medium family and weight with the Short Lg line height; button, labelLarge and
     * textMd resolve to it.
     */
    @get:Composable
    public val BodyShortLgMedium: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyMediumFontFamily(),
                fontSize = brandTypography.bodyLgFontSize(),
                fontWeight = brandTypography.fontWeightMedium(),
                lineHeight = brandTypography.bodyShortLgLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * The Md group repeats the Lg pattern with bodyMdFontSize. body, bodyText, bodyStyle, md and
     * primary all return this style.
     */
    @get:Composable
    public val BodyMdRegular: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyRegularFontFamily(),
                fontSize = brandTypography.bodyMdFontSize(),
                fontWeight = brandTypography.fontWeightRegular(),
                lineHeight = brandTypography.bodyMdLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * Only the line height (bodyShortMdLineHeight) separates this from BodyMdRegular; sm, mdShort
     * and textSTypography use it.
     */
    @get:Composable
    public val BodyShortMdRegular: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyRegularFontFamily(),
                fontSize = brandTypography.bodyMdFontSize(),
                fontWeight = brandTypography.fontWeightRegular(),
                lineHeight = brandTypography.bodyShortMdLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * bodyMedium and callout resolve here.
     */
    @get:Composable
    public val BodyMdMedium: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyMediumFontFamily(),
                fontSize = brandTypography.bodyMdFontSize(),
                fontWeight = brandTypography.fontWeightMedium(),
                lineHeight = brandTypography.bodyMdLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * label, labelStyle, labelMd, labelMedium, textSm, eventTitle, markTitle and dayNumber all
     * return this style, so a change here moves all eight together.
     */
    @get:Composable
    public val BodyShortMdMedium: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.bodyMediumFontFamily(),
                fontSize = brandTypography.bodyMdFontSize(),
                fontWeight = brandTypography.fontWeightMedium(),
                lineHeight = brandTypography.bodyShortMdLineHeight(),
                letterSpacing = brandTypography.bodyLetterSpacing(),
            )
    
    /**
     * Captions use their own weight methods (captionRegularFontWeight, captionMediumFontWeight)
     * instead of the fontWeightRegular and fontWeightMedium that body styles use, so caption
     * weights can differ from body weights. Captions have no Short form: each size has a single
     * line height.
     */
    @get:Composable
    public val CaptionSmRegular: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.captionRegularFontFamily(),
                fontSize = brandTypography.captionSmFontSize(),
                fontWeight = brandTypography.captionRegularFontWeight(),
                lineHeight = brandTypography.captionSmLineHeight(),
                letterSpacing = brandTypography.captionLetterSpacing(),
            )
    
    /**
     * The Regular and Medium captions of one size share size and line height and differ only in
     * family and weight. labelXs, labelXSmall, textXxs, status and statusLabel resolve here.
     */
    @get:Composable
    public val CaptionSmMedium: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.captionMediumFontFamily(),
                fontSize = brandTypography.captionSmFontSize(),
                fontWeight = brandTypography.captionMediumFontWeight(),
                lineHeight = brandTypography.captionSmLineHeight(),
                letterSpacing = brandTypography.captionLetterSpacing(),
            )
    
    /**
     * CaptionMdRegular backs more role properties below than any other base style, twelve in all,
     * among them caption, bodySmall, subtitle, tooltip, description and secondary.
     */
    @get:Composable
    public val CaptionMdRegular: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.captionRegularFontFamily(),
                fontSize = brandTypography.captionMdFontSize(),
                fontWeight = brandTypography.captionRegularFontWeight(),
                lineHeight = brandTypography.captionMdLineHeight(),
                letterSpacing = brandTypography.captionLetterSpacing(),
            )
    
    /**
     * chip, labelSm, labelSmall, textXs, tagLabel, dsInfoLabel and allDayTitle resolve here.
     */
    @get:Composable
    public val CaptionMdMedium: TextStyle
        get() =
            TextStyle(
                fontFamily = brandTypography.captionMediumFontFamily(),
                fontSize = brandTypography.captionMdFontSize(),
                fontWeight = brandTypography.captionMediumFontWeight(),
                lineHeight = brandTypography.captionMdLineHeight(),
                letterSpacing = brandTypography.captionLetterSpacing(),
            )

    /**
     * Equality uses brandTypography alone, because it is the only state held. hashCode below must
     * keep using the same field.
     */
    // The roles screens ask for, each resting on one of the styles above.
    public val body: TextStyle @Composable get() = BodyMdRegular
    /**
     * Each role is a computed getter that calls its base getter on every read. It therefore
     * returns a new TextStyle each time and follows any change to the base style. Several names
     * share one base; for example, body, bodyText and bodyStyle all give BodyMdRegular.
     */
    public val bodyText: TextStyle @Composable get() = BodyMdRegular
    public val bodyStyle: TextStyle @Composable get() = BodyMdRegular
    /**
     * bodySmall steps down to the caption set rather than to a body style, unlike bodyMedium just
     * below.
     */
    public val bodySmall: TextStyle @Composable get() = CaptionMdRegular
    public val bodyMedium: TextStyle @Composable get() = BodyMdMedium
    /**
     * title and titleStyle use HeadingXs, the heading with its own family and weight.
     */
    public val title: TextStyle @Composable get() = HeadingXs
    public val titleStyle: TextStyle @Composable get() = HeadingXs
    public val caption: TextStyle @Composable get() = CaptionMdRegular
    public val labelStyle: TextStyle @Composable get() = BodyShortMdMedium
    public val chip: TextStyle @Composable get() = CaptionMdMedium
    public val label: TextStyle @Composable get() = BodyShortMdMedium
    public val labelMedium: TextStyle @Composable get() = BodyShortMdMedium
    /**
     * The label scale crosses groups: labelXs and labelXSmall use CaptionSmMedium, labelSm and
     * labelSmall use CaptionMdMedium, labelMd and labelMedium use BodyShortMdMedium, and
     * labelLarge uses BodyShortLgMedium.
     */
    public val labelSmall: TextStyle @Composable get() = CaptionMdMedium
    public val labelLarge: TextStyle @Composable get() = BodyShortLgMedium
    public val labelXSmall: TextStyle @Composable get() = CaptionSmMedium
    public val labelXs: TextStyle @Composable get() = CaptionSmMedium
    public val labelSm: TextStyle @Composable get() = CaptionMdMedium
    public val labelMd: TextStyle @Composable get() = BodyShortMdMedium
    /**
     * subtextSm and subtextMd both return CaptionMdRegular, so they are the same style; only
     * subtextXs drops to the Sm caption size.
     */
    public val subtextXs: TextStyle @Composable get() = CaptionSmRegular
    public val subtextSm: TextStyle @Composable get() = CaptionMdRegular
    public val subtextMd: TextStyle @Composable get() = CaptionMdRegular
    public val subtitle: TextStyle @Composable get() = CaptionMdRegular
    public val eventTitle: TextStyle @Composable get() = BodyShortMdMedium
    public val eventSubtitle: TextStyle @Composable get() = CaptionMdRegular
    public val headerStyle: TextStyle @Composable get() = HeadingSm
    public val headlineStyle: TextStyle @Composable get() = HeadingSm
    /**
     * The text scale climbs through the groups: textXxs is CaptionSmMedium, textXs
     * CaptionMdMedium, textSm BodyShortMdMedium and textMd BodyShortLgMedium. textLg and textXl
     * then switch to HeadingXs and HeadingSm, so those two also change to the heading family and
     * weight.
     */
    public val textXxs: TextStyle @Composable get() = CaptionSmMedium
    public val textXs: TextStyle @Composable get() = CaptionMdMedium
    public val textSm: TextStyle @Composable get() = BodyShortMdMedium
    public val textMd: TextStyle @Composable get() = BodyShortLgMedium
    public val textLg: TextStyle @Composable get() = HeadingXs
    public val textXl: TextStyle @Composable get() = HeadingSm
    public val textSTypography: TextStyle @Composable get() = BodyShortMdRegular
    /**
     * yearTitle is the only role here that returns HeadingMd, one step above monthTitle's
     * HeadingSm.
     */
    public val yearTitle: TextStyle @Composable get() = HeadingMd
    public val monthTitle: TextStyle @Composable get() = HeadingSm
    public val weekdayLabel: TextStyle @Composable get() = CaptionSmRegular
    public val tooltip: TextStyle @Composable get() = CaptionMdRegular
    public val tagLabel: TextStyle @Composable get() = CaptionMdMedium
    public val tagDescription: TextStyle @Composable get() = CaptionSmRegular
    public val statusLabel: TextStyle @Composable get() = CaptionSmMedium
    public val status: TextStyle @Composable get() = CaptionSmMedium
    /**
     * sm, md and lg and their Short forms map onto the body set; sm and mdShort are the same
     * style, BodyShortMdRegular.
     */
    public val sm: TextStyle @Composable get() = BodyShortMdRegular
    public val md: TextStyle @Composable get() = BodyMdRegular
    public val mdShort: TextStyle @Composable get() = BodyShortMdRegular
    public val lg: TextStyle @Composable get() = BodyLgRegular
    public val lgShort: TextStyle @Composable get() = BodyShortLgRegular
    public val secondary: TextStyle @Composable get() = CaptionMdRegular
    public val primary: TextStyle @Composable get() = BodyMdRegular
    public val markTitle: TextStyle @Composable get() = BodyShortMdMedium
    public val markText: TextStyle @Composable get() = CaptionMdRegular
    /**
     * inputValue and inputTitleAsValue return the same BodyShortLgRegular, while inputTitle uses
     * CaptionMdRegular.
     */
    public val inputValue: TextStyle @Composable get() = BodyShortLgRegular
    public val inputTitle: TextStyle @Composable get() = CaptionMdRegular
    public val inputTitleAsValue: TextStyle @Composable get() = BodyShortLgRegular
    /**
     * emoji uses BodyLgRegular, the Lg body size with the full line height.
     */
    public val emoji: TextStyle @Composable get() = BodyLgRegular
    public val dsInfoRegular: TextStyle @Composable get() = CaptionMdRegular
    public val dsInfoLabel: TextStyle @Composable get() = CaptionMdMedium
    public val description: TextStyle @Composable get() = CaptionMdRegular
    public val dayNumber: TextStyle @Composable get() = BodyShortMdMedium
    public val callout: TextStyle @Composable get() = BodyMdMedium
    public val button: TextStyle @Composable get() = BodyShortLgMedium
    public val allDayTitle: TextStyle @Composable get() = CaptionMdMedium

    /**
     * The identity check skips the field comparison when the same instance is passed. The class is
     * final by Kotlin default, so the is-check rejects every other type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DsTypography) return false

        // Delegates to BrandTypography.equals, so what counts as equal is decided there.
        if (brandTypography != other.brandTypography) return false

        return true
    }

    /**
     * Returns BrandTypography's hash unchanged, so equal instances get equal hashes as long as
     * BrandTypography's own equals and hashCode agree.
     */
    override fun hashCode(): Int {
        return brandTypography.hashCode()
    }

    /**
     * Shows only the wrapped BrandTypography through its own toString; no TextStyle values are
     * printed.
     */
    override fun toString(): String {
        return "DsTypography(brandTypography=$brandTypography)"
    }
}
