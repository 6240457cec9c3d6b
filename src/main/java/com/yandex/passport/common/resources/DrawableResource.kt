/*
 * Wraps a drawable resource id as a parcelable value and resolves it to a Drawable using a given
 * context's resources and theme, or the context from AppContext.get().
 */
package com.yandex.passport.common.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.common.util.AppContext
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class DrawableResource(@DrawableRes val resId: Int) : Parcelable {

  fun getDrawable(context: Context): Drawable {
    // A null lookup result becomes an IllegalStateException carrying the id.
    return ResourcesCompat.getDrawable(context.resources, resId, context.theme)
      ?: error("can't get drawable for resource $resId")
  }

  fun getAppDrawable() = getDrawable(AppContext.get())
}
