/*
 * Wraps a CoordinatorLayout so a view-building DSL can create children, give them
 * CoordinatorLayout.LayoutParams and attach them. Every LayoutParamsHolder call is forwarded to a
 * ComponentDelegate built for this view's context, and the constructor registers the layout itself
 * as the delegate's view manager.
 */
package app.ui.dsl

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.view.ComponentDelegate
import app.view.LayoutParamsHolder

class CoordinatorLayoutComponent : CoordinatorLayout, LayoutParamsHolder {
    private val delegate: LayoutParamsHolder

    constructor(context: Context, defStyleAttr: Int, defStyleRes: Int) :
            super(context, null, defStyleAttr) {
        // Must be assigned before addToManager runs, because that override reads delegate and
        // would otherwise find it still null.
        delegate = ComponentDelegate(context, ::LayoutParams)
        addToManager(this)
    }

    // Uses the default style attribute of CoordinatorLayout
    constructor(context: Context) :
            this(context, androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle, 0)

    override fun View.initView(init: View.() -> Unit): View = with(delegate) {
        initView(init)
    }

    override fun View.attachView() {
        with(delegate) { attachView() }
    }

    override fun addToManager(viewManager: ViewManager) {
        delegate.addToManager(viewManager)
    }

    override fun createLayoutParams(width: Int, height: Int): CoordinatorLayout.LayoutParams {
        // Throws ClassCastException if the delegate returns some other params type.
        return delegate.createLayoutParams(width, height) as CoordinatorLayout.LayoutParams
    }

    override val ctx: Context get() = context
}
