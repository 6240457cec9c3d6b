/*
 * Captures the arguments of a TopBarInternalsKt.TopBar call, including the enabled flag and five
 * slots. invoke replays them with the composer and changed value it receives. The TopBarBase
 * constructor argument is dropped, and null goes in its place.
 */
package design.topbar;

import c0.m_2;

public final class ListLambda implements Si.p_2 {
   public int $changed;
   public int $default;
   public TopBarTokens.Center item;
   public boolean enabled;
   public androidx.compose.ui.d_2 modifier;
   public long color;
   public TopBarTokens.Slot leading;
   public TopBarTokens.Slot trailing;
   public TopBarTokens.Slot start;
   public TopBarTokens.Slot end;
   public TopBarTokens.Slot extra;

   public ListLambda(TopBarTokens.Center item, TopBarTokens.TopBarBase $noName_1, boolean enabled, androidx.compose.ui.d_2 modifier, long color, TopBarTokens.Slot leading, TopBarTokens.Slot trailing, TopBarTokens.Slot start, TopBarTokens.Slot end, TopBarTokens.Slot extra, int changed, int state) {
      this.item = item;
      this.enabled = enabled;
      this.modifier = modifier;
      this.color = color;
      this.leading = leading;
      this.trailing = trailing;
      this.start = start;
      this.end = end;
      this.extra = extra;
      this.$changed = changed;
      this.$default = state;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer is cast to m_2 and changed to Integer, so an argument of any other type
      // raises ClassCastException.
      return TopBarInternalsKt.TopBar(this.item, null, this.enabled, this.modifier, this.color, this.leading, this.trailing, this.start, this.end, this.extra, this.$changed, this.$default, (m_2)composer, (Integer)changed);
   }
}
