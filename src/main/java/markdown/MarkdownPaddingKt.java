package markdown;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

/**
 * Creates a [MarkdownPadding] instance with customizable values.
 *
 * @param top Padding applied to the top of block elements
 * @param listIndent Indentation for nested list items
 * @param bulletSpacing Spacing between bullet points and text in lists
 * @param bottom Padding applied to the bottom of block elements
 * @param blockquoteIndent Indentation for blockquote content
 * @param startPadding Padding applied to the start edge of block elements
 * @param endPadding Padding applied to the end edge of block elements
 * @param codePadding Padding applied within code blocks
 * @param quotePadding Padding applied within blockquotes
 * @return A [MarkdownPadding] instance with the specified values
 */
public abstract class MarkdownPaddingKt {
  /**
   * Mask bits follow parameter order: bit 0 is top, bit 4 is blockquoteIndentOverride and bit 9 is
   * quotePadding. The first four default to 2, 4, 4 and 4 dp.
   */
  public static final MarkdownPadding markdownPadding(float top, float listIndent, float bulletSpacing, float bottom, Dp blockquoteIndentOverride, float blockquoteIndent, PaddingValues startPadding, PaddingValues endPadding, PaddingValues codePadding, PaddingValues.Absolute quotePadding, Composer composer, int $changed, int mask) {
    composer.X(-1184703318);
    // Each set bit of mask replaces the matching argument with its default value.
    float size;
    if ((mask & 1) != 0) {
      size = (float)2;
      top = Dp.p(size);
    }

    if ((mask & 2) != 0) {
      size = (float)4;
      listIndent = Dp.p(size);
    }

    if ((mask & 4) != 0) {
      size = (float)4;
      bulletSpacing = Dp.p(size);
    }

    if ((mask & 8) != 0) {
      size = (float)4;
      bottom = Dp.p(size);
    }

    // A defaulted override is null, which lets blockquoteIndent apply (8 dp by default).
    if ((mask & 16) != 0) {
      blockquoteIndentOverride = null;
    }

    if ((mask & 32) != 0) {
      size = (float)8;
      blockquoteIndent = Dp.p(size);
    }

    if ((mask & 64) != 0) {
      startPadding = androidx.compose.foundation.layout.o_2.a(Dp.p((float)8));
    }

    if ((mask & 128) != 0) {
      size = (float)16;
      int vertical = 0;
      endPadding = androidx.compose.foundation.layout.o_2.b(Dp.p(size), Dp.p((float)vertical));
    }

    if ((mask & 256) != 0) {
      codePadding = androidx.compose.foundation.layout.o_2.c(0.0F, Dp.p((float)4), 1, null);
    }

    if ((mask & 512) != 0) {
      size = (float)4;
      int vertical = 2;
      // Absolute padding takes left, top, right, bottom, giving 4 dp on each side and 2 dp above
      // and below.
      quotePadding = new PaddingValues.Absolute(Dp.p(size), Dp.p((float)vertical), Dp.p(size), Dp.p((float)vertical), null);
    }

    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1184703318, $changed, -1, "com.mikepenz.markdown.model.markdownPadding (MarkdownPadding.kt:54)");
    }

    // A non-null override always wins over blockquoteIndent.
    Object padding = new DefaultMarkdownPadding(top, listIndent, bulletSpacing, bottom, blockquoteIndentOverride != null ? blockquoteIndentOverride.u() : blockquoteIndent, startPadding, endPadding, codePadding, quotePadding, null);
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }

    composer.R();
    return (MarkdownPadding)padding;
  }
}
