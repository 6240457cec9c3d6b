package app.slot

import android.app.Activity
import android.widget.FrameLayout
import com.evraro.slab.SlotView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnAttachSlotTest {

    /** A slot made for a view already on screen calls back once and then lets go of the view. */
    @Test
    fun anAlreadyAttachedViewIsHandedOverOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also(activity::setContentView)
        val view = SlotView(activity).also(root::addView)
        var calls = 0
        OnAttachSlot(view) { calls++ }
        root.removeView(view)
        root.addView(view)
        assertEquals(1, calls)
    }
}
