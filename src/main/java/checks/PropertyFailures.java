/*
 * Throws UnsupportedOperationException on every call, so it never returns normally.
 */
package checks;

import org.jetbrains.annotations.NotNull;

public abstract class PropertyFailures {
   @NotNull
   public static final Void noGetterFailure() {
      throw new UnsupportedOperationException("Property does not have a getter");
   }
}
