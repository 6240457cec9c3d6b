/*
 * Binds these lifecycle callbacks to one View at a time through an inner listener on its
 * attach-state changes; attach replaces any earlier binding and detach removes it. Every callback
 * defaults to a no-op.
 */
package app.slot

import android.content.res.Configuration
import android.view.View

abstract class AttachableView() : LifecycleCallbacks {

  private var attachListener: AttachListener? = null

  fun attach(view: View) {
    // Clears the earlier binding so that only one listener stays registered.
    detach()
    AttachListener(view).also {
      attachListener = it
      it.attach()
    }
  }

  fun detach() {
    attachListener?.detach()
    attachListener = null
  }

  private inner class AttachListener(private val view: View) : AttachLifecycleObserver(this@AttachableView, false) {

    fun attach() {
      view.addOnAttachStateChangeListener(this)
      // A listener added to a view that is already attached hears no attach event, so that event
      // is replayed here.
      if (isViewAttached(view)) {
        onViewAttachedToWindow(view)
      }
    }

    fun detach() {
      view.removeOnAttachStateChangeListener(this)
      if (isViewAttached(view)) {
        onViewDetachedFromWindow(view)
      }
    }
  }

  private fun isViewAttached(view: View): Boolean {
    return view.isAttachedToWindow
  }

  override fun onCreate() {}

  override fun onStart() {}

  override fun onResume() {}

  override fun onPause() {}

  override fun onStop() {}

  override fun onDestroy() {}

  override fun onConfigurationChanged(newConfig: Configuration?) {}
}
