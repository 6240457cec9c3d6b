/*
 * The NestedScrollView form of the same pattern. Holder calls go to a ComponentDelegate that
 * produces FrameLayout.LayoutParams, and during construction the view registers itself as its own
 * manager.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import app.view.ComponentDelegate
import app.view.LayoutParamsHolder

/**
 * JvmOverloads gives Java callers one-, two- and three-argument constructors, with any omitted
 * style values set to 0.
 */
class ThemedNestedScrollView @JvmOverloads constructor(
    context: Context,
    styleAttr : Int = 0,
    styleRes : Int = 0
) : NestedScrollView(context, null, styleAttr), LayoutParamsHolder {
    private val delegate: LayoutParamsHolder

    override val ctx: Context
        get() = context

    override fun View.initView(init: View.() -> Unit): View = with(delegate) { this@initView.initView(init) }

    override fun View.attachView() = with(delegate) { this@attachView.attachView() }

    override fun createLayoutParams(width: Int, height: Int) =
        delegate.createLayoutParams(width, height) as FrameLayout.LayoutParams

    override fun addToManager(viewManager: ViewManager) = delegate.addToManager(viewManager)

    init {
        // The delegate must be assigned before addToManager, which forwards to it.
        delegate = ComponentDelegate(context, FrameLayout::LayoutParams)
        this.addToManager(this)
    }
}
