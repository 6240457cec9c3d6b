package app.view

import android.view.View

/** A screen built in code that keeps the views made for it. */
interface ViewAttachable {
    fun attachView(view: View)

    fun attach(view: View) = attachView(view)
}
