/*
 * Puts an item at the front of a list, replacing the first element that matches a predicate.
 * moveToFront only delegates to moveMatchToFront. That method scans for the first match, then
 * returns either the input list itself or a mutable copy with the match removed and the item
 * inserted at index 0.
 */
package app.attendees2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ListUtils {
   @NotNull
   public static final <T> List<T> moveToFront(@NotNull List<T> $this$moveToFront, @NotNull T item, @NotNull Function1<? super T, Boolean> predicate) {
      return moveMatchToFront($this$moveToFront, item, predicate);
   }

   private static final List moveMatchToFront(List $this$moveMatchToFront, Object item, Function1 predicate) {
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
      // A match at index 0 returns the input unchanged, and item is not inserted. With no match,
      // item is simply prepended to a copy, so [a, b] becomes [item, a, b].
      if (index == 0) {
         result = $this$moveMatchToFront;
      } else {
         result = CollectionsKt.toMutableList((Collection)$this$moveMatchToFront);
         if (index != -1) {
            result.remove(index);
         }

         result.add(0, item);
      }

      return result;
   }
}
