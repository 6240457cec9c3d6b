/*
 * Declares no methods; its nested Default singleton is the theme that Config starts with.
 */
package config;

import org.jetbrains.annotations.NotNull;

public interface Theme {
   public static final class Default implements Theme {
      @NotNull
      public static final Default INSTANCE = new Default();

      private Default() {
      }
   }
}
