/*
 * A mutable width and height pair that defaults to 1x1, is matched by exact float equality, and
 * prints as WIDTHxHEIGHT.
 */
package animation;

public class Size {
   private float width;
   private float height;

   public Size(float width, float height) {
      this.width = width;
      this.height = height;
   }

   public Size() {
      this(1.0F, 1.0F);
   }

   public boolean hasDimensions(float width, float height) {
      boolean same;
      // Exact == comparison, so a NaN dimension never matches and values that differ only by
      // rounding do not match.
      if (this.width == width && this.height == height) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public float getHeight() {
      return this.height;
   }

   public float getWidth() {
      return this.width;
   }

   public void setSize(float width, float height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public String toString() {
      float currentWidth = this.getWidth();
      float currentHeight = this.getHeight();
      return currentWidth + "x" + currentHeight;
   }
}
