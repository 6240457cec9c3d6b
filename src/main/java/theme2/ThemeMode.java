package theme2;

import org.jetbrains.annotations.NotNull;

public enum ThemeMode {
   DARK,
   LIGHT,
   SYSTEM;

   @NotNull
   private static final Ji.a_2 $ENTRIES = Ji.b_2.a(values());
}
