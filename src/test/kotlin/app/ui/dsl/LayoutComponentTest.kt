/*
 * Checks the two ways the layout DSL adds a child view. initView adds the view and keeps the
 * layout params its block sets. attachView with no params gives WRAP_CONTENT params of the
 * container's own params type. Both calls run inside with(layout), so the component is the
 * receiver for the DSL calls.
 */
package app.ui.dsl

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutComponentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun initViewAddsTheChildWithTheParamsTheInitSet() {
        val layout = LinearLayoutComponent(context, 0, 0)
        val text = TextView(context)

        with(layout) {
            // createLayoutParams is resolved on the LinearLayoutComponent receiver, so it yields
            // LinearLayout.LayoutParams.
            text.initView { layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40) }
        }

        // The child is the very same instance that was passed in, at index 0.
        assertSame(text, layout.getChildAt(0))
        val params = text.layoutParams
        assertTrue(params is LinearLayout.LayoutParams)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width)
        assertEquals(40, params.height)
    }

    @Test
    fun attachViewWithoutParamsGivesWrapContentParamsOfTheLayout() {
        val layout = FrameLayoutComponent(context)
        val text = TextView(context)

        // No params are given, so the component supplies its own default.
        with(layout) { text.attachView() }

        assertEquals(1, layout.childCount)
        val params = text.layoutParams
        assertTrue(params is FrameLayout.LayoutParams)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height)
    }
}
