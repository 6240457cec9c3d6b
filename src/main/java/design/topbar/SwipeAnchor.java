package design.topbar;

import org.jetbrains.annotations.NotNull;

enum SwipeAnchor {
   Start,
   End,
   None;

   @NotNull
   private static final Ji.a_2 $ENTRIES = Ji.b_2.a(values());
}
