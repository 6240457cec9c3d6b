package checks;

import org.jetbrains.annotations.NotNull;

public abstract class Failures {
   /**
    * Declared to return Void only so calls can be used as expressions; it always throws and never
    * returns.
    */
   @NotNull
   public static final Void illegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   // Default-argument bridge: when bit 0 of the mask is set, the message defaults to null.
   public static Void illegalArgument$default(String message, int mask, Object marker) {
      return illegalArgument((mask & 1) != 0 ? null : message);
   }
}
