/*
 * Wraps a string resource id as a parcelable value and resolves it to text through the context
 * from AppContext.get().
 */
package com.yandex.passport.common.resources

import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import com.yandex.passport.common.util.AppContext
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class StringResource(@StringRes val resId: Int) : Parcelable {

  companion object

  /**
   * View.NO_ID yields an empty string without touching resources.
   */
  fun loadString() = if (resId == View.NO_ID) "" else AppContext.get().resources.getString(resId)

  /**
   * String templates and concatenation therefore show the resolved text, not the id.
   */
  override fun toString(): String = loadString()
}
