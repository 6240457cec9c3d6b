/*
 * Reads the current Density from the composition and keeps one SizeHolder built from it in
 * remembered state. The same holder is returned until W reports a change in density.
 */
package markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.b0_2;
import androidx.compose.ui.unit.Density;

/**
 * Creates and remembers a [MarkdownImageState] for tracking image dimensions.
 *
 * @return A remembered [MarkdownImageState] instance
 */
public abstract class MarkdownImageStateKt {
  public static final MarkdownImageState rememberMarkdownImageState(Composer composer,
      int $changed) {
    // Outer group; the second composer.R() closes it, and the first closes the inner group opened
    // below.
    composer.X(1744408198);
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1744408198, $changed, -1, "com.mikepenz.markdown.model.rememberMarkdownImageState (MarkdownImageState.kt:54)");
    }
    Density density = (Density)composer.consume(b0_2.e());
    composer.X(5004770);
    boolean changed = composer.W(density);
    Object it = composer.rememberedValue();
    // A new SizeHolder is made on first composition, when the slot is empty, or when W reports
    // true. Otherwise the stored holder is reused, so a size set earlier survives recomposition.
    if (changed || it == Composer.Companion.getEmpty()) {
        it = new SizeHolder(density);
        composer.updateRememberedValue(it);
    }

    SizeHolder state = (SizeHolder)it;
    composer.R();
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }

    composer.R();
    return (MarkdownImageState)state;
  }
}
