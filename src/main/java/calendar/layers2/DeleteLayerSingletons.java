/*
 * Keeps one shared content lambda, built once when the class loads, that draws a bottom-sheet
 * dialog handle. getContent returns that same instance on every call.
 */
package calendar.layers2;

import Bi.L_2;

import Si.p_2;

import c0.m_2;

import design.dialog.BottomSheetDialogHandleKt;

import k0.c_2;

import org.jetbrains.annotations.NotNull;

public final class DeleteLayerSingletons {
   @NotNull
   public static final DeleteLayerSingletons INSTANCE = new DeleteLayerSingletons();
   @NotNull
   private static p_2 content = c_2.c(-272656560, false, (p_2) (composer, changed) -> renderContent((m_2) composer, (Integer) changed));

   /**
    * Draws unless the low two bits of it equal 2 and $composer.l() returns true; in that case it
    * calls $composer.N() instead. For example, it = 2 with l() true skips, while it = 0 draws. The
    * S and R calls run only when J() returns true.
    */
   private static final L_2 renderContent(m_2 $composer, int it) {
      if ((it & 3) != 2 || !$composer.l()) {
         if (c0.p_2.J()) {
            c0.p_2.S(-272656560, it, -1, "com.yandex.calendar.dormeTro.feature.calendar.layers.ComposableSingletons$DeleteLayerBottomSheetKt.lambda$-272656560.<anonymous> (DeleteLayerBottomSheet.kt:80)");
         }

         BottomSheetDialogHandleKt.BottomSheetDialogHandle($composer, 0);
         if (c0.p_2.J()) {
            c0.p_2.R();
         }

      } else {
         $composer.N();
      }

      return L_2.a;
   }

   @NotNull
   public final p_2 getContent() {
      return content;
   }
}
