/*
 * Wraps an optional spans function in a DefaultExtendedSpans inside a Compose replace group. When
 * bit 0 of mask is set, the spans are null no matter what was passed.
 */
package markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public abstract class MarkdownExtendedSpansKt {
   public static final ExtendedSpans markdownExtendedSpans( Function2 spans,  Composer composer,  int $changed,  int mask) {
      // Paired with endReplaceGroup before the return; removing either call unbalances the
      // composer's groups.
      composer.startReplaceGroup(158894666);
      Function2 resolvedSpans;
      if((mask & 1) != 0) {
         resolvedSpans = null;
      } else {
         resolvedSpans = spans;
      }

      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(158894666, $changed, -1, "com.mikepenz.markdown.model.markdownExtendedSpans (MarkdownExtendedSpans.kt:18)");
      }

      Object extendedSpans = new DefaultExtendedSpans(resolvedSpans);
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return (ExtendedSpans)extendedSpans;
   }
}
