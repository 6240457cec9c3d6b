/*
 * Holds one animation segment, a start and end value across a frame range, and maps those frames
 * to progress between 0 and 1 within its composition. Start progress is the offset of startFrame
 * from the composition's start frame divided by the duration in frames, and end progress adds the
 * segment's own length in frames over that duration. Both are computed on first use and cached.
 * The value getters unbox the stored objects to float or int and cache them behind fixed
 * sentinels. The single-value constructor builds a static keyframe with no composition that covers
 * the whole range from 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
   private final LottieComposition composition;
   public final Object startValue;
   public Object endValue;

   public final Interpolator interpolator;
   public final float startFrame;

   public Float endFrame;
   /**
    * Float.MIN_VALUE, the smallest positive float and not a negative number, marks a progress that
    * has not been computed yet.
    */
   private float startProgress = Float.MIN_VALUE;
   private float endProgress = Float.MIN_VALUE;

   /**
    * These sentinels mark an unread value; a real value equal to one of them is simply unboxed
    * again on each call.
    */
   private float cachedStartFloat = -3.9876458E6F;
   private float cachedEndFloat = -3.9876458E6F;
   private int cachedStartInt = 784923401;
   private int cachedEndInt = 784923401;

   public PointF startPoint = null;
   public PointF endPoint = null;

   public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe(Object value) {
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      // These frames are never used for progress here: with a null composition the progress
      // getters return 0 and 1 directly.
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * The range is half-open, [start, end): with start 0.25 and end 0.5, progress 0.5 returns
    * false, so the next keyframe claims it.
    */
   public boolean containsProgress(float progress) {
      float start = this.getStartProgress();
      boolean contains = false;
      if (progress >= start) {
         if (progress < this.getEndProgress()) {
            contains = true;
         }
      }

      return contains;
   }

   public float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame makes the keyframe run to the end of the composition.
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float start = this.getStartProgress();
               float firstFrame = this.startFrame;
               float lastFrame = this.endFrame;
               float durationFrames = this.composition.getDurationFrames();
               // Example: composition start 0, duration 100, startFrame 20, endFrame 50 gives
               // start 0.2 and end 0.2 + 30/100 = 0.5.
               this.endProgress = start + (lastFrame - firstFrame) / durationFrames;
            }
         }

         return this.endProgress;
      }
   }

   public float getEndValueFloat() {
      if (this.cachedEndFloat == -3.9876458E6F) {
         // Throws ClassCastException if endValue is not a Float, and NullPointerException on
         // unboxing if it is null; the same holds for the other value getters.
         this.cachedEndFloat = (Float)this.endValue;
      }

      return this.cachedEndFloat;
   }

   public int getEndValueInt() {
      if (this.cachedEndInt == 784923401) {
         this.cachedEndInt = (Integer)this.endValue;
      }

      return this.cachedEndInt;
   }

   public float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            float firstFrame = this.startFrame;
            float compositionStart = this.composition.getStartFrame();
            // Measured from the composition's start frame, so a composition starting at frame 10
            // maps startFrame 10 to progress 0.
            this.startProgress = (firstFrame - compositionStart) / this.composition.getDurationFrames();
         }

         return this.startProgress;
      }
   }

   public float getStartValueFloat() {
      if (this.cachedStartFloat == -3.9876458E6F) {
         this.cachedStartFloat = (Float)this.startValue;
      }

      return this.cachedStartFloat;
   }

   public int getStartValueInt() {
      if (this.cachedStartInt == 784923401) {
         this.cachedStartInt = (Integer)this.startValue;
      }

      return this.cachedStartInt;
   }

   public boolean hasNoInterpolator() {
      return this.interpolator == null;
   }

   @Override
   public String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
   }
}
