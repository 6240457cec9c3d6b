/*
 * Draws a markdown divider as a composable. markdownDivider takes each of modifier, color and
 * thickness from the caller, or, when that argument's defaults bit is set, from
 * Modifier.Companion, MarkdownColors.getDividerColor or MarkdownDimens.getDividerThickness. It
 * builds one modifier chain from these values and hands it to d_2.a. When a ScopeUpdateScope is
 * available, it registers a callback that re-enters through markdownDividerRecomposed with the
 * same arguments.
 */
package app.markdown.image;

import core.Unit;

import locals.CompositionLocals;

import markdown.MarkdownColors;
import markdown.MarkdownDimens;

import androidx.compose.foundation.b_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.b0_2;

import runtime.ChangedFlags;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import unit.Density;
import unit.Dp;

public abstract class MarkdownDividerKt {
   public static final void markdownDivider(Modifier modifier, long color, float thickness, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Composer restartComposer = composer.k(-1836373000);
      // The bits of defaults are 1 for modifier, 2 for color and 4 for thickness. A set bit swaps
      // in the default value below.
      int modifierDefault = defaults & 1;
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
      }

      // Each argument has its own field in dirty, tested with masks 6, 0x30 and 0x180. A field is
      // filled only when the caller left it zero, using the higher or lower of 4/2, 32/16 or
      // 256/128, chosen by the call on that argument.
      if ((changed & 0x30) == 0) {
         dirty |= (defaults & 2) == 0 && restartComposer.e(color) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= (defaults & 4) == 0 && restartComposer.c(thickness) ? 256 : 128;
      }

      // 0x93 selects the lowest bit plus the lower value of each field. 146 therefore means the
      // lowest bit is clear and 2, 16 and 128 are all set, which happens, for example, when
      // changed is 0 and each check above chose the lower value.
      if ((dirty & 0x93) == 146 && restartComposer.l()) {
         restartComposer.N();
      } else {
         restartComposer.J();
         // When the lowest bit of changed is set and Q() is false, color and thickness keep the
         // values passed in; only their dirty fields are cleared.
         if ((changed & 1) != 0 && !restartComposer.Q()) {
            restartComposer.N();
            if ((defaults & 2) != 0) {
               dirty &= ~0x70;
            }

            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if ((defaults & 2) != 0) {
               color = ((MarkdownColors)restartComposer.z(CompositionLocals.getLocalMarkdownColors())).getDividerColor();
               dirty &= ~0x70;
            }

            if ((defaults & 4) != 0) {
               thickness = ((MarkdownDimens)restartComposer.z(CompositionLocals.getLocalMarkdownDimens())).getDividerThickness();
               dirty &= ~0x380;
            }
         }

         restartComposer.x();
         if (ComposerKt.J()) {
            ComposerKt.S(-1836373000, dirty, -1, "com.mikepenz.markdown.compose.elements.MarkdownDivider (MarkdownDivider.kt:22)");
         }

         restartComposer.X(477112971);
         // An unspecified thickness falls back to a single physical pixel
         float height = Dp.r(thickness, Dp.b.a()) ? Dp.p(1.0F / ((Density)restartComposer.z(b0_2.e())).getDensity()) : thickness;
         restartComposer.R();
         androidx.compose.foundation.layout.d_2.a(b_2.d(r_2.i(r_2.h(modifier, 0.0F, 1, null), height), color, null, 2, null), restartComposer, 0);
         if (ComposerKt.J()) {
            ComposerKt.R();
         }
      }

      // These copies are effectively final because the lambda cannot capture parameters that were
      // reassigned above.
      float finalThickness = thickness;
      ScopeUpdateScope scope = restartComposer.n();
      if (scope != null) {
         Modifier finalModifier = modifier;
         long finalColor = color;
         scope.updateScope((updatedComposer, updatedChanged) -> markdownDividerRecomposed(finalModifier, finalColor, finalThickness, changed, defaults, (Composer)updatedComposer, (Integer)updatedChanged));
      }
   }

   private static final Unit markdownDividerRecomposed(Modifier modifier, long color, float thickness, int changed, int defaults, Composer composer, int updatedChanged) {
      // Calls markdownDivider again with the lowest bit of the original changed set and the same
      // defaults.
      markdownDivider(modifier, color, thickness, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
