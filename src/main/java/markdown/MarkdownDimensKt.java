/*
 * Builds a DefaultMarkdownDimens from seven Dp values inside its own Compose group. Any argument
 * whose mask bit is set is replaced by a default before the object is built.
 */
package markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

public abstract class MarkdownDimensKt {
  public static final MarkdownDimens markdownDimens(float dividerThickness, float paragraphSpacing, float listItemSpacing, float tableMinWidth, float imageMaxWidth, float tableCellPadding, float codeBlockPadding, Composer composer, int $changed, int mask) {
    // Opens the group that composer.R() closes just before returning; the two calls must stay
    // paired.
    composer.X(1463461627);
    // Each set bit of mask replaces the matching argument with its default value.
    float size;
    // Example: mask 65 (bits 0 and 6) resets dividerThickness to 1 dp and codeBlockPadding to 8 dp
    // and keeps the other five arguments.
    if ((mask & 1) != 0) {
      size = (float)1;
      dividerThickness = Dp.p(size);
    }

    if ((mask & 2) != 0) {
      size = (float)8;
      paragraphSpacing = Dp.p(size);
    }

    if ((mask & 4) != 0) {
      size = (float)2;
      listItemSpacing = Dp.p(size);
    }

    if ((mask & 8) != 0) {
      // Bit 3 is the one default taken from Dp.b.c() rather than from a fixed number.
      tableMinWidth = Dp.b.c();
    }

    if ((mask & 16) != 0) {
      size = (float)160;
      imageMaxWidth = Dp.p(size);
    }

    if ((mask & 32) != 0) {
      size = (float)16;
      tableCellPadding = Dp.p(size);
    }

    if ((mask & 64) != 0) {
      size = (float)8;
      codeBlockPadding = Dp.p(size);
    }

    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1463461627, $changed, -1, "com.mikepenz.markdown.model.markdownDimens (MarkdownDimens.kt:37)");
    }

    // Defaults are applied before this point, so the object holds only resolved values.
    Object dimens = new DefaultMarkdownDimens(dividerThickness, paragraphSpacing, listItemSpacing, tableMinWidth, imageMaxWidth, tableCellPadding, codeBlockPadding, null);
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }

    composer.R();
    return (MarkdownDimens)dimens;
  }
}
