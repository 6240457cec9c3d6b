/*
 * Captures the six arguments of markdownText and replays them as a two-argument function. invoke
 * receives a Composer and an Integer, then forwards both, together with the stored values, to
 * MarkdownTextKt.markdownText and returns its result.
 */
package app.markdown.image;

import functions.Function2;

import text.AnnotatedString;
import text.TextStyle;

import config.TextConfig;

import androidx.compose.ui.Modifier;

import runtime.Composer;

public final class ComposeInvoker implements Function2 {
   public final AnnotatedString content;
   public final Modifier modifier;
   public final TextStyle textStyle;
   private final TextConfig config;
   public final int maxLines;
   public final int minLines;

   public ComposeInvoker(AnnotatedString content, Modifier modifier, TextStyle textStyle, TextConfig config, int maxLines, int minLines) {
      this.content = content;
      this.modifier = modifier;
      this.textStyle = textStyle;
      this.config = config;
      this.maxLines = maxLines;
      this.minLines = minLines;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // The casts require a Composer first and an Integer second; any other argument types throw
      // ClassCastException.
      return MarkdownTextKt.markdownText(this.content, this.modifier, this.textStyle, this.config, this.maxLines, this.minLines, (Composer)var1, (Integer)var2);
   }
}
