package views

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.base.ContextProvider
import app.ui.dsl.LinearLayoutComponent
import app.view.ViewAttachable
import app.view.setFontResource
import app.view.wrapWithTheme
import checks.noGetter

/**
 * Makes a view with [factory] (no theme overlay, no style), gives it [id] unless that is -1, adds
 * it to the receiver when the receiver keeps its views, then runs [init] on it.
 */
fun <V : View> ContextProvider.view(
    factory: (Context, Int, Int) -> V,
    id: Int = -1,
    init: V.() -> Unit = {},
): V {
    val view = factory(wrapWithTheme(ctx, 0), 0, 0)
    if (id != -1) view.id = id
    if (this is ViewAttachable) attachView(view)
    view.init()
    return view
}

/** A vertical-or-horizontal layout built in code, made as [view] makes its views. */
fun ContextProvider.linearLayout(id: Int = -1, init: LinearLayoutComponent.() -> Unit): LinearLayoutComponent =
    view({ context, attr, res -> LinearLayoutComponent(context, attr, res) }, id, init)

/** The text's font, as a font resource; write-only. */
var TextView.font: Int
    get() = noGetter()
    set(value) = setFontResource(value)
