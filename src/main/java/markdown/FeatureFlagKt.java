package markdown;

public abstract class FeatureFlagKt {
   /**
    * Returns a new DefaultFeatureFlag on every call; instances are never shared.
    */
   public static final FeatureFlag featureFlag(boolean enabled) {
      return (FeatureFlag)(new DefaultFeatureFlag(enabled));
   }

   // Uses false for enabled when bit 0 of mask is set.
   public static FeatureFlag featureFlag$default(boolean enabled, int mask, Object marker) {
      if ((mask & 1) != 0) {
         enabled = false;
      }

      return featureFlag(enabled);
   }
}
