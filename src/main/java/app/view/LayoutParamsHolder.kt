package app.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.content.Context

/**
 * A layout built in code: it makes layout params of its own kind and adds the views made for it
 * to the view manager it was handed (the layout itself).
 */
interface LayoutParamsHolder {
    val ctx: Context

    fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams

    /** Runs [init] on this view, then adds it to the layout. */
    fun View.initView(init: View.() -> Unit): View

    /** Adds this view to the layout, with its own layout params or wrap-content ones. */
    fun View.attachView()

    /** Sets the view manager that [attachView] adds views to. */
    fun addToManager(viewManager: ViewManager)
}
