package app.constraint

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.ContextProvider
import app.ui.base.RootViewProvider
import app.view.ViewAttachable

/**
 * A ConstraintLayout built in code: its views are added while the slab is made, and the first
 * read of [getRoot] links them ([constrainChildren]) and styles the layout ([applyLayout]).
 */
abstract class ConstraintSlab(private val context: Context) : RootViewProvider, ContextProvider, ViewAttachable {
    private val layout = ConstraintLayout(context)

    private val builtRoot: ConstraintLayout by lazy {
        layout.apply {
            ConstraintScope(this).constrainChildren()
            applyLayout()
        }
    }

    override fun getCtx(): Context = context

    override fun getRoot(): ConstraintLayout = builtRoot

    /** Adds [view] to the layout; a view without an id gets one, so others can link to it. */
    fun addToLayout(view: View) {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        layout.addView(view)
    }

    override fun attachView(view: View) = addToLayout(view)

    fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams =
        ConstraintLayout.LayoutParams(width, height)

    protected abstract fun ConstraintScope.constrainChildren()

    protected abstract fun ConstraintLayout.applyLayout()
}
