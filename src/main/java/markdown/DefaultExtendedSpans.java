/*
 * Immutable ExtendedSpans that returns the Function2 it was given; markdownExtendedSpans may pass
 * null.
 */
package markdown;

import kotlin.jvm.functions.Function2;

public final class DefaultExtendedSpans implements ExtendedSpans {
   public DefaultExtendedSpans(Function2 spans) {
      this.spans = spans;
   }

   @Override
   public Function2 getSpans() {
      return this.spans;
   }


   private final Function2 spans;

}
