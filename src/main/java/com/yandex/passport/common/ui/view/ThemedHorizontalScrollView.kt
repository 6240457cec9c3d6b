/*
 * A HorizontalScrollView that also acts as a LayoutParamsHolder. It forwards every holder member
 * to a ComponentDelegate built for FrameLayout.LayoutParams, and during construction it registers
 * itself as its own view manager.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import app.view.ComponentDelegate
import app.view.LayoutParamsHolder

class ThemedHorizontalScrollView(
    context: Context,
    styleAttr: Int,
    styleRes: Int,
) : HorizontalScrollView(context, null, styleAttr, styleRes), LayoutParamsHolder {
    /**
     * Declared before the init block, so it is initialized before addToManager runs there.
     */
    private val delegate: LayoutParamsHolder = ComponentDelegate(context, FrameLayout::LayoutParams)

    constructor(context: Context) : this(context, 0, 0)

    override val ctx: Context
        get() = context

    override fun View.initView(init: View.() -> Unit): View = with(delegate) { this@initView.initView(init) }

    override fun View.attachView() = with(delegate) { this@attachView.attachView() }

    override fun addToManager(viewManager: ViewManager) = delegate.addToManager(viewManager)

    /**
     * The cast assumes the delegate returns FrameLayout.LayoutParams; any other type throws
     * ClassCastException.
     */
    override fun createLayoutParams(width: Int, height: Int) =
        delegate.createLayoutParams(width, height) as FrameLayout.LayoutParams

    init {
        this.addToManager(this)
    }
}
