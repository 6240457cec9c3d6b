/*
 * Keeps one shared content lambda, created once at class load, that shows the layers icon with its
 * translated content description. getContent returns that same instance every time.
 */
package calendar.layers2;

import Bi.L_2;

import Si.p_2;

import app.icons3.LayersIconKt;

import app.strings.LayersText;

import c0.m_2;

import calendar.ui.core.TranslationsKt;

import icons.IconSet;

import k0.c_2;

import org.jetbrains.annotations.NotNull;

import y.B_2;

public final class LayersActionSingletons {
   @NotNull
   public static final LayersActionSingletons INSTANCE = new LayersActionSingletons();
   @NotNull
   private static p_2 content = c_2.c(-535407251, false, (p_2) (composer, changed) -> renderContent((m_2) composer, (Integer) changed));

   /**
    * Draws unless the low two bits of it equal 2 and $composer.l() is true, in which case it calls
    * $composer.N() instead. The icon comes from IconSet.INSTANCE and the text from
    * LayersText.ContentDescription, and both go to B_2.b.
    */
   private static final L_2 renderContent(m_2 $composer, int it) {
      if ((it & 3) != 2 || !$composer.l()) {
         if (c0.p_2.J()) {
            c0.p_2.S(-535407251, it, -1, "com.yandex.calendar.dormeTro.feature.calendar.layers.ComposableSingletons$LayersActionKt.lambda$-535407251.<anonymous> (LayersAction.kt:17)");
         }

         B_2.b(LayersIconKt.getLayers(IconSet.INSTANCE), TranslationsKt.getString(LayersText.ContentDescription, $composer, 6), null, null, null, 0.0F, null, $composer, 0, 124);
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
