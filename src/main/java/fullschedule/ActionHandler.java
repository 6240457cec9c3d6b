/*
 * One-argument function object that stores seven values when built and, on each invoke, passes
 * them with the scope argument to FullAllDayScheduleBlockKt.descriptionLayout and returns that
 * result. The scope must be a U_2.a_2, or the cast fails at call time.
 */
package fullschedule;

import L0.U_2;
import L0.f0_2;

import androidx.compose.ui.text.TextStyle;

import h1.b_2;

import kotlin.jvm.functions.Function1;

public final class ActionHandler implements Function1 {
   /**
    * Parameters fill the fields by position, not by name: text goes into enabled, textStyle into
    * value, and so on. invoke reads the fields back in this same order.
    */
   public ActionHandler(boolean text,  f0_2 textStyle,  b_2 modifier,  U_2 label,  String value,  long color,  TextStyle shape) {
      super();
      this.enabled = text;
      this.value = textStyle;
      this.textStyle = modifier;
      this.modifier = label;
      this.label = value;
      this.color = color;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object scope) {
      return FullAllDayScheduleBlockKt.descriptionLayout(this.enabled, this.value, this.textStyle, this.modifier, this.label, this.color, this.shape, (U_2.a_2)scope);
   }


   public final boolean enabled;
   public final f0_2 value;
   public final b_2 textStyle;
   public final U_2 modifier;
   public final String label;
   public final long color;
   public final TextStyle shape;

}
