/*
 * Pairs a FeatureFlag config with an untyped three-argument function named state.
 */
package markdown;

import kotlin.jvm.functions.Function3;

public interface MarkdownContext {
  public FeatureFlag getConfig();

  public Function3 getState();
}
