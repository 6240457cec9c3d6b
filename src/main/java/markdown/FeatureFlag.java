/*
 * Single boolean switch; FeatureFlagKt.featureFlag builds one, with false as the default.
 */
package markdown;

public interface FeatureFlag {
  public boolean isEnabled();
}
