package view.binding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The lifecycle owner (activity, fragment view) that the view hangs under. */
fun lifecycleOwnerOf(view: View): LifecycleOwner =
    checkNotNull(view.findViewTreeLifecycleOwner()) { "No lifecycle owner for $view" }

/** The coroutine scope of [owner], cancelled when its lifecycle is destroyed. */
fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
