package markdown;

import kotlin.jvm.functions.Function2;

/**
 * Extended spans for rendering markdown text.
 * Allows for customization of how the markdown is rendered in text.
 */
public interface ExtendedSpans {
  /**
   * The extended spans for rendering markdown text.
   * Allows for customization of how the markdown is rendered in text.
   */
   Function2 getSpans();
}
