/*
 * Wraps a LinearLayout for the view-building DSL. All LayoutParamsHolder work goes to a
 * ComponentDelegate whose params factory is the LinearLayout.LayoutParams constructor and whose
 * view manager is set to this layout on construction.
 */
package app.ui.dsl

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import app.view.ComponentDelegate
import app.view.LayoutParamsHolder

class LinearLayoutComponent : LinearLayout, LayoutParamsHolder {
    private val delegate: LayoutParamsHolder

    constructor(context: Context, defStyleAttr: Int, defStyleRes: Int) :
            super(context, null, defStyleAttr, defStyleRes) {
        delegate = ComponentDelegate(context, ::LayoutParams)
        addToManager(this)
    }

    constructor(context: Context) : this(context, 0, 0)

    /**
     * Narrows the return type by casting, so a delegate that returns any other params class raises
     * ClassCastException.
     */
    override fun createLayoutParams(width: Int, height: Int): LinearLayout.LayoutParams {
        return delegate.createLayoutParams(width, height) as LinearLayout.LayoutParams
    }

    override fun View.initView(init: View.() -> Unit): View = with(delegate) {
        initView(init)
    }

    override fun View.attachView() = with(delegate){
        attachView()
    }

    override fun addToManager(viewManager: ViewManager){
        delegate.addToManager(viewManager)
    }

    override val ctx: Context get() = context
}
