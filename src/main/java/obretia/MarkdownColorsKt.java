/*
 * Builds a MarkdownColors value during composition: each bit set in $default swaps the matching
 * argument for a value taken from MaterialTheme, and the result is built between paired calls on
 * the composer.
 */
package obretia;

import obretia.MarkdownColors;
import markdown.MarkdownColorsImpl;

import Z.MaterialTheme;

import c0.Composer;
import c0.ComposerKt;

import v0.Color;

public abstract class MarkdownColorsKt {
  public static final MarkdownColors markdownColors(long textColor, long backgroundColor, long secondaryBackgroundColor, long dividerColor, long faintBackgroundColor, Composer $composer, int $changed, int $default) {
    $composer.X(1349673078);
    // Bits in $default: 1 text, 2 background, 4 secondary background, 8 divider, 0x10 faint
    // background; $default 5 replaces text and secondary background only.
    long resolvedTextColor = ($default & 1) != 0 ? MaterialTheme.a.a($composer, MaterialTheme.b).s() : textColor;
    if (($default & 2) != 0) {
      backgroundColor = Color.k(MaterialTheme.a.a($composer, MaterialTheme.b).s(), 0.1F, 0.0F, 0.0F, 0.0F, 14, null);
    }

    // Must follow the background step above, so a defaulted secondary background copies the
    // already resolved background.
    long resolvedSecondaryBackgroundColor = ($default & 4) != 0 ? backgroundColor : secondaryBackgroundColor;
    long resolvedDividerColor = ($default & 8) != 0 ? MaterialTheme.a.a($composer, MaterialTheme.b).E() : dividerColor;
    long resolvedFaintBackgroundColor = ($default & 0x10) != 0 ? Color.k(MaterialTheme.a.a($composer, MaterialTheme.b).s(), 0.02F, 0.0F, 0.0F, 0.0F, 14, null) : faintBackgroundColor;
    if (ComposerKt.J()) {
      ComposerKt.S(1349673078, $changed, -1, "com.mikepenz.markdown.m3.markdownColor (MarkdownColors.kt:39)");
    }

    MarkdownColors colors = new MarkdownColorsImpl(resolvedTextColor, Color.b.e(), Color.b.e(), Color.b.e(), backgroundColor, resolvedSecondaryBackgroundColor, resolvedDividerColor, Color.b.e(), resolvedFaintBackgroundColor, null);
    if (ComposerKt.J()) {
      ComposerKt.R();
    }

    $composer.R();
    return colors;
  }
}
