/*
 * Holds one brand's complete set of text tokens: sizes, line heights, letter spacings, font
 * weights and font-family providers for heading, body, caption, mono and hotkeys text. Every
 * property is a val, so no reference changes after construction. Accessor methods expose part of
 * the heading, body and caption tokens. The composable accessors call a provider and so must run
 * during composition, while the rest return stored values and run anywhere. Equality, hashing and
 * the string form are written out by hand over all 57 properties in constructor order, and all
 * three must be kept in step with the constructor.
 */
package app.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * A plain class rather than a data class, so it gets no generated copy or componentN functions,
 * and changing one token means passing all 57 arguments again, none of which has a default. Mono
 * and hotkeys tokens, and the body bold family and weight, have no accessor method below and are
 * reached only as the public properties. A new property must also be added to equals, hashCode and
 * toString, or two instances that differ only in it will compare equal.
 */
public class BrandTypography(
  public val TypoHeadingFontSizeXl: TextUnit,
  public val TypoHeadingFontSizeLg: TextUnit,
  public val TypoHeadingFontSizeMd: TextUnit,
  public val TypoHeadingFontSizeSm: TextUnit,
  public val TypoHeadingFontSizeXs: TextUnit,
  public val TypoBodyFontSizeLg: TextUnit,
  public val TypoBodyFontSizeMd: TextUnit,
  public val TypoCaptionFontSizeMd: TextUnit,
  public val TypoCaptionFontSizeSm: TextUnit,
  public val TypoMonoFontSizeLg: TextUnit,
  public val TypoMonoFontSizeMd: TextUnit,
  public val TypoMonoFontSizeSm: TextUnit,
  public val TypoHotkeysFontSizeLg: TextUnit,
  public val TypoHotkeysFontSizeMd: TextUnit,
  public val TypoHotkeysFontSizeSm: TextUnit,
  public val TypoHeadingLineHeightXl: TextUnit,
  public val TypoHeadingLineHeightLg: TextUnit,
  public val TypoHeadingLineHeightMd: TextUnit,
  public val TypoHeadingLineHeightSm: TextUnit,
  public val TypoHeadingLineHeightXs: TextUnit,
  public val TypoBodyLineHeightLg: TextUnit,
  public val TypoBodyLineHeightMd: TextUnit,
  public val TypoBodyShortLineHeightLg: TextUnit,
  public val TypoBodyShortLineHeightMd: TextUnit,
  public val TypoCaptionLineHeightMd: TextUnit,
  public val TypoCaptionLineHeightSm: TextUnit,
  public val TypoMonoLineHeightLg: TextUnit,
  public val TypoMonoLineHeightMd: TextUnit,
  public val TypoMonoLineHeightSm: TextUnit,
  public val TypoMonoShortLineHeightLg: TextUnit,
  public val TypoMonoShortLineHeightMd: TextUnit,
  public val TypoMonoShortLineHeightSm: TextUnit,
  public val TypoHotkeysLineHeightLg: TextUnit,
  public val TypoHotkeysLineHeightMd: TextUnit,
  public val TypoHotkeysLineHeightSm: TextUnit,
  public val TypoHeadingFont: @Composable () -> FontFamily,
  public val TypoHeadingFontXs: @Composable () -> FontFamily,
  public val TypoBodyFontRegular: @Composable () -> FontFamily,
  public val TypoBodyFontMedium: @Composable () -> FontFamily,
  public val TypoBodyFontBold: @Composable () -> FontFamily,
  public val TypoCaptionFontRegular: @Composable () -> FontFamily,
  public val TypoCaptionFontMedium: @Composable () -> FontFamily,
  public val TypoMonoFontRegular: @Composable () -> FontFamily,
  public val TypoHeadingFontWeight: FontWeight,
  public val TypoHeadingFontWeightXs: FontWeight,
  public val TypoBodyFontWeightRegular: FontWeight,
  public val TypoBodyFontWeightMedium: FontWeight,
  public val TypoBodyFontWeightBold: FontWeight,
  public val TypoCaptionFontWeightRegular: FontWeight,
  public val TypoCaptionFontWeightMedium: FontWeight,
  public val TypoMonoFontWeightRegular: FontWeight,
  public val TypoHotkeysFontWeightRegular: FontWeight,
  public val TypoHeadingLetterSpacing: TextUnit,
  public val TypoBodyLetterSpacing: TextUnit,
  public val TypoCaptionLetterSpacing: TextUnit,
  public val TypoMonoLetterSpacing: TextUnit,
  public val TypoHotkeysLetterSpacing: TextUnit,
) {
  // The token reads DsTypography builds its styles from. Font families come from composable
  // providers, so those reads happen during composition.
  @Composable public fun headingFontFamily(): FontFamily = TypoHeadingFont()
  // Xs headings use their own provider, TypoHeadingFontXs, so changing TypoHeadingFont leaves this
  // size alone. Each call invokes the provider again, and nothing here caches the FontFamily it
  // returns.
  @Composable public fun headingXsFontFamily(): FontFamily = TypoHeadingFontXs()
  // Only the regular and medium body families are exposed here; TypoBodyFontBold is read through
  // its property.
  @Composable public fun bodyRegularFontFamily(): FontFamily = TypoBodyFontRegular()
  @Composable public fun bodyMediumFontFamily(): FontFamily = TypoBodyFontMedium()
  // Caption families come from their own providers, independent of the body ones, so each pair
  // must be supplied separately.
  @Composable public fun captionRegularFontFamily(): FontFamily = TypoCaptionFontRegular()
  @Composable public fun captionMediumFontFamily(): FontFamily = TypoCaptionFontMedium()
  // Weights are plain stored values, so this and the other non-composable accessors can be called
  // outside composition, for example from equals or in tests.
  public fun headingFontWeight(): FontWeight = TypoHeadingFontWeight
  public fun headingXsFontWeight(): FontWeight = TypoHeadingFontWeightXs
  // Despite the general name, this returns the body regular weight; the caption regular weight
  // comes from captionRegularFontWeight and can differ.
  public fun fontWeightRegular(): FontWeight = TypoBodyFontWeightRegular
  // Likewise returns the body medium weight, not the caption one.
  public fun fontWeightMedium(): FontWeight = TypoBodyFontWeightMedium
  // Caption weights are separate from body weights, so regular caption text can use a different
  // weight than regular body text.
  public fun captionRegularFontWeight(): FontWeight = TypoCaptionFontWeightRegular
  public fun captionMediumFontWeight(): FontWeight = TypoCaptionFontWeightMedium
  // Sizes are returned exactly as passed in, with no unit conversion or scaling here, so a value
  // given in em stays in em.
  public fun headingXlFontSize(): TextUnit = TypoHeadingFontSizeXl
  public fun headingLgFontSize(): TextUnit = TypoHeadingFontSizeLg
  public fun headingMdFontSize(): TextUnit = TypoHeadingFontSizeMd
  public fun headingSmFontSize(): TextUnit = TypoHeadingFontSizeSm
  public fun headingXsFontSize(): TextUnit = TypoHeadingFontSizeXs
  // Line heights are independent of the matching font sizes; nothing here keeps a line height at
  // or above its size, so each pair must be set consistently by the caller.
  public fun headingXlLineHeight(): TextUnit = TypoHeadingLineHeightXl
  public fun headingLgLineHeight(): TextUnit = TypoHeadingLineHeightLg
  public fun headingMdLineHeight(): TextUnit = TypoHeadingLineHeightMd
  public fun headingSmLineHeight(): TextUnit = TypoHeadingLineHeightSm
  public fun headingXsLineHeight(): TextUnit = TypoHeadingLineHeightXs
  // One letter spacing is shared by every heading step from Xl to Xs; there is no per-size value.
  public fun headingLetterSpacing(): TextUnit = TypoHeadingLetterSpacing
  // Body has only Lg and Md steps, unlike the five heading steps.
  public fun bodyLgFontSize(): TextUnit = TypoBodyFontSizeLg
  public fun bodyMdFontSize(): TextUnit = TypoBodyFontSizeMd
  public fun bodyLgLineHeight(): TextUnit = TypoBodyLineHeightLg
  public fun bodyMdLineHeight(): TextUnit = TypoBodyLineHeightMd
  // The short body line heights are separate tokens from bodyLgLineHeight and bodyMdLineHeight,
  // and the choice between normal and short is left to the caller.
  public fun bodyShortLgLineHeight(): TextUnit = TypoBodyShortLineHeightLg
  public fun bodyShortMdLineHeight(): TextUnit = TypoBodyShortLineHeightMd
  public fun bodyLetterSpacing(): TextUnit = TypoBodyLetterSpacing
  // Caption offers Md and Sm steps only, with no Lg.
  public fun captionMdFontSize(): TextUnit = TypoCaptionFontSizeMd
  public fun captionSmFontSize(): TextUnit = TypoCaptionFontSizeSm
  public fun captionMdLineHeight(): TextUnit = TypoCaptionLineHeightMd
  public fun captionSmLineHeight(): TextUnit = TypoCaptionLineHeightSm
  // Only heading, body and caption spacings have accessors; mono and hotkeys spacings are read
  // through their properties.
  public fun captionLetterSpacing(): TextUnit = TypoCaptionLetterSpacing

  // Compares every property in constructor order and returns false at the first mismatch, so two
  // instances are equal only when all 57 values match.
  public override fun equals(other: Any?): Boolean {
    // Same-reference short cut that skips all 57 comparisons when an instance is compared with
    // itself.
    if (this === other) {
      return true
    }
    // Also handles null, since null is never a BrandTypography. The class is final, so this
    // rejects any other type outright.
    if (other !is BrandTypography) {
      return false
    }
    // TextUnit compares both value and unit: 16.sp equals 16.sp, but 16.sp and 16.em differ, so
    // tokens must use the same unit to match.
    if (TypoHeadingFontSizeXl != other.TypoHeadingFontSizeXl) {
      return false
    }
    if (TypoHeadingFontSizeLg != other.TypoHeadingFontSizeLg) {
      return false
    }
    if (TypoHeadingFontSizeMd != other.TypoHeadingFontSizeMd) {
      return false
    }
    if (TypoHeadingFontSizeSm != other.TypoHeadingFontSizeSm) {
      return false
    }
    if (TypoHeadingFontSizeXs != other.TypoHeadingFontSizeXs) {
      return false
    }
    if (TypoBodyFontSizeLg != other.TypoBodyFontSizeLg) {
      return false
    }
    if (TypoBodyFontSizeMd != other.TypoBodyFontSizeMd) {
      return false
    }
    if (TypoCaptionFontSizeMd != other.TypoCaptionFontSizeMd) {
      return false
    }
    if (TypoCaptionFontSizeSm != other.TypoCaptionFontSizeSm) {
      return false
    }
    if (TypoMonoFontSizeLg != other.TypoMonoFontSizeLg) {
      return false
    }
    if (TypoMonoFontSizeMd != other.TypoMonoFontSizeMd) {
      return false
    }
    if (TypoMonoFontSizeSm != other.TypoMonoFontSizeSm) {
      return false
    }
    if (TypoHotkeysFontSizeLg != other.TypoHotkeysFontSizeLg) {
      return false
    }
    if (TypoHotkeysFontSizeMd != other.TypoHotkeysFontSizeMd) {
      return false
    }
    if (TypoHotkeysFontSizeSm != other.TypoHotkeysFontSizeSm) {
      return false
    }
    if (TypoHeadingLineHeightXl != other.TypoHeadingLineHeightXl) {
      return false
    }
    if (TypoHeadingLineHeightLg != other.TypoHeadingLineHeightLg) {
      return false
    }
    if (TypoHeadingLineHeightMd != other.TypoHeadingLineHeightMd) {
      return false
    }
    if (TypoHeadingLineHeightSm != other.TypoHeadingLineHeightSm) {
      return false
    }
    if (TypoHeadingLineHeightXs != other.TypoHeadingLineHeightXs) {
      return false
    }
    if (TypoBodyLineHeightLg != other.TypoBodyLineHeightLg) {
      return false
    }
    if (TypoBodyLineHeightMd != other.TypoBodyLineHeightMd) {
      return false
    }
    if (TypoBodyShortLineHeightLg != other.TypoBodyShortLineHeightLg) {
      return false
    }
    if (TypoBodyShortLineHeightMd != other.TypoBodyShortLineHeightMd) {
      return false
    }
    if (TypoCaptionLineHeightMd != other.TypoCaptionLineHeightMd) {
      return false
    }
    if (TypoCaptionLineHeightSm != other.TypoCaptionLineHeightSm) {
      return false
    }
    if (TypoMonoLineHeightLg != other.TypoMonoLineHeightLg) {
      return false
    }
    if (TypoMonoLineHeightMd != other.TypoMonoLineHeightMd) {
      return false
    }
    if (TypoMonoLineHeightSm != other.TypoMonoLineHeightSm) {
      return false
    }
    if (TypoMonoShortLineHeightLg != other.TypoMonoShortLineHeightLg) {
      return false
    }
    if (TypoMonoShortLineHeightMd != other.TypoMonoShortLineHeightMd) {
      return false
    }
    if (TypoMonoShortLineHeightSm != other.TypoMonoShortLineHeightSm) {
      return false
    }
    if (TypoHotkeysLineHeightLg != other.TypoHotkeysLineHeightLg) {
      return false
    }
    if (TypoHotkeysLineHeightMd != other.TypoHotkeysLineHeightMd) {
      return false
    }
    if (TypoHotkeysLineHeightSm != other.TypoHotkeysLineHeightSm) {
      return false
    }
    // Font providers are compared as function objects with their own equals and are not invoked,
    // so no composition is needed and the FontFamily they would return plays no part.
    if (TypoHeadingFont != other.TypoHeadingFont) {
      return false
    }
    if (TypoHeadingFontXs != other.TypoHeadingFontXs) {
      return false
    }
    if (TypoBodyFontRegular != other.TypoBodyFontRegular) {
      return false
    }
    if (TypoBodyFontMedium != other.TypoBodyFontMedium) {
      return false
    }
    if (TypoBodyFontBold != other.TypoBodyFontBold) {
      return false
    }
    if (TypoCaptionFontRegular != other.TypoCaptionFontRegular) {
      return false
    }
    if (TypoCaptionFontMedium != other.TypoCaptionFontMedium) {
      return false
    }
    if (TypoMonoFontRegular != other.TypoMonoFontRegular) {
      return false
    }
    // FontWeight compares by numeric weight, so FontWeight(400) equals FontWeight.Normal.
    if (TypoHeadingFontWeight != other.TypoHeadingFontWeight) {
      return false
    }
    if (TypoHeadingFontWeightXs != other.TypoHeadingFontWeightXs) {
      return false
    }
    if (TypoBodyFontWeightRegular != other.TypoBodyFontWeightRegular) {
      return false
    }
    if (TypoBodyFontWeightMedium != other.TypoBodyFontWeightMedium) {
      return false
    }
    if (TypoBodyFontWeightBold != other.TypoBodyFontWeightBold) {
      return false
    }
    if (TypoCaptionFontWeightRegular != other.TypoCaptionFontWeightRegular) {
      return false
    }
    if (TypoCaptionFontWeightMedium != other.TypoCaptionFontWeightMedium) {
      return false
    }
    if (TypoMonoFontWeightRegular != other.TypoMonoFontWeightRegular) {
      return false
    }
    // The hotkeys weight is compared even though no accessor exposes it, because every property
    // counts toward equality.
    if (TypoHotkeysFontWeightRegular != other.TypoHotkeysFontWeightRegular) {
      return false
    }
    // Letter spacings follow the same TextUnit rule as sizes: equal value and equal unit.
    if (TypoHeadingLetterSpacing != other.TypoHeadingLetterSpacing) {
      return false
    }
    if (TypoBodyLetterSpacing != other.TypoBodyLetterSpacing) {
      return false
    }
    if (TypoCaptionLetterSpacing != other.TypoCaptionLetterSpacing) {
      return false
    }
    if (TypoMonoLetterSpacing != other.TypoMonoLetterSpacing) {
      return false
    }
    // Last field compared, and it is also the last one in hashCode and toString.
    if (TypoHotkeysLetterSpacing != other.TypoHotkeysLetterSpacing) {
      return false
    }
    // Reaching here means all 57 properties matched.
    return true
  }

  // Combines the hash of each property in the same order and over the same set as equals, which
  // keeps the rule that equal instances give equal hashes. Dropping a field from one method but
  // not the other breaks use as a map key.
  public override fun hashCode(): Int {
    // Seeds with the first property's hash; each later line then multiplies the running value by
    // 31 and adds the next hash.
    var result = TypoHeadingFontSizeXl.hashCode()
    // With first hash a and second b this gives 31*a + b, so a = 2 and b = 5 give 67 while a = 5
    // and b = 2 give 157. A third hash c makes it 961*a + 31*b + c, so swapping two values
    // generally changes the result.
    result = 31 * result + TypoHeadingFontSizeLg.hashCode()
    result = 31 * result + TypoHeadingFontSizeMd.hashCode()
    result = 31 * result + TypoHeadingFontSizeSm.hashCode()
    result = 31 * result + TypoHeadingFontSizeXs.hashCode()
    result = 31 * result + TypoBodyFontSizeLg.hashCode()
    result = 31 * result + TypoBodyFontSizeMd.hashCode()
    result = 31 * result + TypoCaptionFontSizeMd.hashCode()
    result = 31 * result + TypoCaptionFontSizeSm.hashCode()
    result = 31 * result + TypoMonoFontSizeLg.hashCode()
    result = 31 * result + TypoMonoFontSizeMd.hashCode()
    result = 31 * result + TypoMonoFontSizeSm.hashCode()
    result = 31 * result + TypoHotkeysFontSizeLg.hashCode()
    result = 31 * result + TypoHotkeysFontSizeMd.hashCode()
    result = 31 * result + TypoHotkeysFontSizeSm.hashCode()
    result = 31 * result + TypoHeadingLineHeightXl.hashCode()
    result = 31 * result + TypoHeadingLineHeightLg.hashCode()
    result = 31 * result + TypoHeadingLineHeightMd.hashCode()
    result = 31 * result + TypoHeadingLineHeightSm.hashCode()
    result = 31 * result + TypoHeadingLineHeightXs.hashCode()
    result = 31 * result + TypoBodyLineHeightLg.hashCode()
    result = 31 * result + TypoBodyLineHeightMd.hashCode()
    result = 31 * result + TypoBodyShortLineHeightLg.hashCode()
    result = 31 * result + TypoBodyShortLineHeightMd.hashCode()
    result = 31 * result + TypoCaptionLineHeightMd.hashCode()
    result = 31 * result + TypoCaptionLineHeightSm.hashCode()
    result = 31 * result + TypoMonoLineHeightLg.hashCode()
    result = 31 * result + TypoMonoLineHeightMd.hashCode()
    result = 31 * result + TypoMonoLineHeightSm.hashCode()
    result = 31 * result + TypoMonoShortLineHeightLg.hashCode()
    result = 31 * result + TypoMonoShortLineHeightMd.hashCode()
    result = 31 * result + TypoMonoShortLineHeightSm.hashCode()
    result = 31 * result + TypoHotkeysLineHeightLg.hashCode()
    result = 31 * result + TypoHotkeysLineHeightMd.hashCode()
    result = 31 * result + TypoHotkeysLineHeightSm.hashCode()
    // Provider hashes come from the function objects themselves, matching how equals compares
    // them; the providers are not invoked.
    result = 31 * result + TypoHeadingFont.hashCode()
    result = 31 * result + TypoHeadingFontXs.hashCode()
    result = 31 * result + TypoBodyFontRegular.hashCode()
    result = 31 * result + TypoBodyFontMedium.hashCode()
    result = 31 * result + TypoBodyFontBold.hashCode()
    result = 31 * result + TypoCaptionFontRegular.hashCode()
    result = 31 * result + TypoCaptionFontMedium.hashCode()
    result = 31 * result + TypoMonoFontRegular.hashCode()
    result = 31 * result + TypoHeadingFontWeight.hashCode()
    result = 31 * result + TypoHeadingFontWeightXs.hashCode()
    result = 31 * result + TypoBodyFontWeightRegular.hashCode()
    result = 31 * result + TypoBodyFontWeightMedium.hashCode()
    result = 31 * result + TypoBodyFontWeightBold.hashCode()
    result = 31 * result + TypoCaptionFontWeightRegular.hashCode()
    result = 31 * result + TypoCaptionFontWeightMedium.hashCode()
    result = 31 * result + TypoMonoFontWeightRegular.hashCode()
    result = 31 * result + TypoHotkeysFontWeightRegular.hashCode()
    result = 31 * result + TypoHeadingLetterSpacing.hashCode()
    result = 31 * result + TypoBodyLetterSpacing.hashCode()
    result = 31 * result + TypoCaptionLetterSpacing.hashCode()
    result = 31 * result + TypoMonoLetterSpacing.hashCode()
    result = 31 * result + TypoHotkeysLetterSpacing.hashCode()
    // Int multiplication wraps on overflow without an exception, so after many steps the result
    // can be any Int, including a negative one.
    return result
  }

  // Lists all 57 properties in constructor order as name=value pairs. Font providers appear
  // through their own toString and are not invoked, so this works outside composition.
  public override fun toString(): String = "DsBrandTypography(TypoHeadingFontSizeXl=$TypoHeadingFontSizeXl, TypoHeadingFontSizeLg=$TypoHeadingFontSizeLg, TypoHeadingFontSizeMd=$TypoHeadingFontSizeMd, TypoHeadingFontSizeSm=$TypoHeadingFontSizeSm, TypoHeadingFontSizeXs=$TypoHeadingFontSizeXs, TypoBodyFontSizeLg=$TypoBodyFontSizeLg, TypoBodyFontSizeMd=$TypoBodyFontSizeMd, TypoCaptionFontSizeMd=$TypoCaptionFontSizeMd, TypoCaptionFontSizeSm=$TypoCaptionFontSizeSm, TypoMonoFontSizeLg=$TypoMonoFontSizeLg, TypoMonoFontSizeMd=$TypoMonoFontSizeMd, TypoMonoFontSizeSm=$TypoMonoFontSizeSm, TypoHotkeysFontSizeLg=$TypoHotkeysFontSizeLg, TypoHotkeysFontSizeMd=$TypoHotkeysFontSizeMd, TypoHotkeysFontSizeSm=$TypoHotkeysFontSizeSm, TypoHeadingLineHeightXl=$TypoHeadingLineHeightXl, TypoHeadingLineHeightLg=$TypoHeadingLineHeightLg, TypoHeadingLineHeightMd=$TypoHeadingLineHeightMd, TypoHeadingLineHeightSm=$TypoHeadingLineHeightSm, TypoHeadingLineHeightXs=$TypoHeadingLineHeightXs, TypoBodyLineHeightLg=$TypoBodyLineHeightLg, TypoBodyLineHeightMd=$TypoBodyLineHeightMd, TypoBodyShortLineHeightLg=$TypoBodyShortLineHeightLg, TypoBodyShortLineHeightMd=$TypoBodyShortLineHeightMd, TypoCaptionLineHeightMd=$TypoCaptionLineHeightMd, TypoCaptionLineHeightSm=$TypoCaptionLineHeightSm, TypoMonoLineHeightLg=$TypoMonoLineHeightLg, TypoMonoLineHeightMd=$TypoMonoLineHeightMd, TypoMonoLineHeightSm=$TypoMonoLineHeightSm, TypoMonoShortLineHeightLg=$TypoMonoShortLineHeightLg, TypoMonoShortLineHeightMd=$TypoMonoShortLineHeightMd, TypoMonoShortLineHeightSm=$TypoMonoShortLineHeightSm, TypoHotkeysLineHeightLg=$TypoHotkeysLineHeightLg, TypoHotkeysLineHeightMd=$TypoHotkeysLineHeightMd, TypoHotkeysLineHeightSm=$TypoHotkeysLineHeightSm, TypoHeadingFont=$TypoHeadingFont, TypoHeadingFontXs=$TypoHeadingFontXs, TypoBodyFontRegular=$TypoBodyFontRegular, TypoBodyFontMedium=$TypoBodyFontMedium, TypoBodyFontBold=$TypoBodyFontBold, TypoCaptionFontRegular=$TypoCaptionFontRegular, TypoCaptionFontMedium=$TypoCaptionFontMedium, TypoMonoFontRegular=$TypoMonoFontRegular, TypoHeadingFontWeight=$TypoHeadingFontWeight, TypoHeadingFontWeightXs=$TypoHeadingFontWeightXs, TypoBodyFontWeightRegular=$TypoBodyFontWeightRegular, TypoBodyFontWeightMedium=$TypoBodyFontWeightMedium, TypoBodyFontWeightBold=$TypoBodyFontWeightBold, TypoCaptionFontWeightRegular=$TypoCaptionFontWeightRegular, TypoCaptionFontWeightMedium=$TypoCaptionFontWeightMedium, TypoMonoFontWeightRegular=$TypoMonoFontWeightRegular, TypoHotkeysFontWeightRegular=$TypoHotkeysFontWeightRegular, TypoHeadingLetterSpacing=$TypoHeadingLetterSpacing, TypoBodyLetterSpacing=$TypoBodyLetterSpacing, TypoCaptionLetterSpacing=$TypoCaptionLetterSpacing, TypoMonoLetterSpacing=$TypoMonoLetterSpacing, TypoHotkeysLetterSpacing=$TypoHotkeysLetterSpacing)"
}
