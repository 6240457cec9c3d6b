/*
 * Holds a Drawable in one property, which asPainter reads.
 */
package app.config2

import android.graphics.drawable.Drawable

class DrawableWrapper(val drawable: Drawable)
