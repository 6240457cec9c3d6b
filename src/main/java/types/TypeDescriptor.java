/*
 * Describes a serializable type's shape: its serial name, its SerialKind, and indexed elements
 * with names, descriptors, annotations and optionality. The defaults make a type non-nullable,
 * non-inline and unannotated unless an implementation overrides them.
 */
package types;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialKind;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeDescriptor {
   default boolean isNullable() {
      return false;
   }

   @NotNull
   default List getAnnotations() {
      return CollectionsKt.emptyList();
   }

   @NotNull
   String getSerialName();

   @NotNull
   SerialKind getKind();

   int getElementCount();

   @NotNull
   String getElementName(int index);

   @NotNull
   TypeDescriptor getElementDescriptor(int index);

   @NotNull
   List getElementAnnotations(int index);

   int indexOfElement(@NotNull String name);

   boolean isElementOptional(int index);

   default boolean isInline() {
      return false;
   }
}
