package app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/**
 * The work of a [LayoutParamsHolder], shared by the layout components: [layoutParams] makes the
 * layout params of the layout's own kind from a width and a height.
 */
class ComponentDelegate(
    override val ctx: Context,
    private val layoutParams: (Int, Int) -> ViewGroup.LayoutParams,
) : LayoutParamsHolder {
    private var viewManager: ViewManager? = null

    override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        layoutParams(width, height)

    override fun View.initView(init: View.() -> Unit): View {
        init()
        attachView()
        return this
    }

    override fun View.attachView() {
        val manager = checkNotNull(viewManager) { "No view manager to add $this to" }
        val params = layoutParams
            ?: createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        manager.addView(this, params)
    }

    override fun addToManager(viewManager: ViewManager) {
        this.viewManager = viewManager
    }
}
