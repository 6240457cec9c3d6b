package layout

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.constraint.ConstraintScope
import app.constraint.ConstraintSlab

/** A [ConstraintSlab] whose views are added with [addView], linked in [constrainViews] and given a background in [setBackground]. */
abstract class ConstraintBlock(context: Context) : ConstraintSlab(context) {
    fun addView(view: View) = addToLayout(view)

    abstract fun ConstraintScope.constrainViews()

    abstract fun ConstraintLayout.setBackground()

    final override fun ConstraintScope.constrainChildren() = constrainViews()

    final override fun ConstraintLayout.applyLayout() = setBackground()
}
