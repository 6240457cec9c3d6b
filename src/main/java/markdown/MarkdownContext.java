package markdown;

/**
 * Pairs a single feature flag with a state object.
 */
public interface MarkdownContext {
  public FeatureFlag getConfig();

  public Si.q_2 getState();
}
