/*
 * Supplies the value of an animated property. getInterpolatedValue loads the frame range, the two
 * endpoint values and three progress figures into one LottieFrameInfo and hands it to getValue. By
 * default getValue ignores that info and returns the value given at construction; subclasses can
 * override it.
 */
package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueCallback2 {
   private BaseKeyframeAnimation keyframe;
   /**
    * One instance is reused, and each getInterpolatedValue call overwrites its fields.
    */
   private final LottieFrameInfo frameInfo = new LottieFrameInfo();
   protected Object value = null;

   public ValueCallback2() {
   }

   public ValueCallback2(Object value) {
      this.value = value;
   }

   public Object getValue(LottieFrameInfo frameInfo) {
      return this.value;
   }

   public final Object getInterpolatedValue(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
      LottieFrameInfo info = this.frameInfo;
      return this.getValue(info.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress));
   }

   public final void setKeyframe(BaseKeyframeAnimation keyframe) {
      this.keyframe = keyframe;
   }
}
