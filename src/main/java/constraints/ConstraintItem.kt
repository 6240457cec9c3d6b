package constraints

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.constraint.ConstraintScope
import app.constraint.ConstraintSlab

/** A [ConstraintSlab] whose views are linked in [applyConstraints] and the layout set up in [configureLayout]. */
abstract class ConstraintItem(context: Context) : ConstraintSlab(context) {
    abstract fun ConstraintScope.applyConstraints()

    abstract fun ConstraintLayout.configureLayout()

    final override fun ConstraintScope.constrainChildren() = applyConstraints()

    final override fun ConstraintLayout.applyLayout() = configureLayout()
}
