package constraint

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.constraint.ConstraintScope
import app.constraint.ConstraintSlab

/** A [ConstraintSlab] whose views are added with [addChild], linked in [constrain] and styled in [style]. */
abstract class ConstraintComponent<C : Context>(context: C) : ConstraintSlab(context) {
    fun addChild(view: View) = addToLayout(view)

    abstract fun ConstraintScope.constrain()

    abstract fun ConstraintLayout.style()

    final override fun ConstraintScope.constrainChildren() = constrain()

    final override fun ConstraintLayout.applyLayout() = style()
}
