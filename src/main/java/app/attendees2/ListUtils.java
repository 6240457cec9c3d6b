package app.attendees2;

import Ci.v_2;

import Si.l_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ListUtils {
   @NotNull
   public static final List moveToFront(@NotNull List $this$moveToFront, @NotNull Object item, @NotNull l_2 predicate) {
      return moveMatchToFront($this$moveToFront, item, predicate);
   }

   private static final List moveMatchToFront(List $this$moveMatchToFront, Object item, l_2 predicate) {
      Iterator iterator = $this$moveMatchToFront.iterator();
      int index = 0;

      boolean found;
      while(true) {
         if (!iterator.hasNext()) {
            found = false;
            break;
         }

         if ((Boolean)predicate.invoke(iterator.next())) {
            found = true;
            break;
         }

         ++index;
      }

      if (!found) {
         index = -1;
      }

      List result;
      // Example: [a, b, c] with b matching gives [item, a, c]. With no match it gives [item, a, b,
      // c].
      if (index == 0) {
         result = $this$moveMatchToFront;
      } else {
         result = v_2.i1((Collection)$this$moveMatchToFront);
         if (index != -1) {
            result.remove(index);
         }

         result.add(0, item);
      }

      return result;
   }
}
