/*
 * Stores the arguments of a TopBarCentered call so that the call can be made again later. invoke
 * forwards every captured field, plus the composer and changed value it receives, to
 * TopBarCentered. The TopBarBase argument is not stored, and null is passed in its place.
 */
package design.topbar;

import c0.m_2;

public final class HeaderLambda implements Si.p_2 {
   public int $changed;
   public int $default;
   public TopBarTokens.Center.CenterBlock style;
   public androidx.compose.ui.d_2 modifier;
   public long color;
   public TopBarTokens.Slot leading;
   public TopBarTokens.Slot trailing;
   public TopBarTokens.Slot start;
   public TopBarTokens.Slot end;

   public HeaderLambda(TopBarTokens.Center.CenterBlock style, TopBarTokens.TopBarBase $noName_1, androidx.compose.ui.d_2 modifier, long color, TopBarTokens.Slot leading, TopBarTokens.Slot trailing, TopBarTokens.Slot start, TopBarTokens.Slot end, int changed, int state) {
      this.style = style;
      this.modifier = modifier;
      this.color = color;
      this.leading = leading;
      this.trailing = trailing;
      this.start = start;
      this.end = end;
      this.$changed = changed;
      this.$default = state;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // $changed and $default come unchanged from the constructor, so each invocation reuses the
      // flags given at construction.
      return TopBarCenteredKt.TopBarCentered(this.style, null, this.modifier, this.color, this.leading, this.trailing, this.start, this.end, this.$changed, this.$default, (m_2)composer, (Integer)changed);
   }
}
