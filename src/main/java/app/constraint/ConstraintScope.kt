package app.constraint

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/** How a chain of views shares the space between its ends (ConstraintLayout's chain styles). */
enum class ChainStyle(val value: Int) {
    SPREAD(ConstraintLayout.LayoutParams.CHAIN_SPREAD),
    SPREAD_INSIDE(ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE),
    PACKED(ConstraintLayout.LayoutParams.CHAIN_PACKED),
}

/**
 * Sets the layout params of a ConstraintLayout's children in code: `view { width = ...; connect(...) }`
 * (or `constrain(view) { ... }`) makes that view the current one, and the sizes, margins, bias and
 * links set inside the block go to its params.
 */
class ConstraintScope(private val layout: ConstraintLayout) {

    enum class Side { LEFT, RIGHT, TOP, BOTTOM, START, END }

    /** One link: [sides] (the view's side to the target's side) to the view of [targetId]. */
    class Connection(val sides: Pair<Side, Side>, val targetId: Int, val margin: Int = 0)

    /** The ends a chain hangs between: the top (or start) of one view and the bottom (or end) of another. */
    sealed class Chain(val id: Int) {
        class Start(id: Int) : Chain(id)
        class End(id: Int) : Chain(id)
    }

    class ChainViews {
        internal val views = mutableListOf<View>()
        fun view(view: View) {
            views += view
        }
    }

    val parentId: Int = ConstraintLayout.LayoutParams.PARENT_ID
    val parent: Int get() = parentId
    fun parent(): Int = parentId

    private var current: ConstraintLayout.LayoutParams? = null
    private val params: ConstraintLayout.LayoutParams
        get() = checkNotNull(current) { "No view is being constrained" }

    operator fun View.invoke(block: ConstraintScope.() -> Unit) = constrain(this, block)

    fun constrain(view: View, block: ConstraintScope.() -> Unit) {
        val outer = current
        // The view's own params object is kept when it is already of the layout's kind.
        val params = paramsOf(view)
        current = params
        block()
        current = outer
        // Works out the params' derived flags (a size of 0 is "match constraints") from the new values.
        params.validate()
        view.layoutParams = params
    }

    var width: Int
        get() = params.width
        set(value) {
            params.width = value
        }
    var height: Int
        get() = params.height
        set(value) {
            params.height = value
        }
    var verticalBias: Float
        get() = params.verticalBias
        set(value) {
            params.verticalBias = value
        }
    var horizontalBias: Float
        get() = params.horizontalBias
        set(value) {
            params.horizontalBias = value
        }

    fun width(value: Int) {
        width = value
    }

    fun height(value: Int) {
        height = value
    }

    fun margin(value: Int) = params.setMargins(value, value, value, value)

    infix fun Pair<Side, Side>.of(targetId: Int) = Connection(this, targetId)
    infix fun Pair<Side, Side>.of(view: View) = Connection(this, idOf(view))
    fun Pair<Side, Side>.ofId(targetId: Int) = of(targetId)
    fun Pair<Side, Side>.ofView(view: View) = of(view)
    infix fun Connection.withMargin(margin: Int) = Connection(sides, targetId, margin)
    fun link(sides: Pair<Side, Side>, targetId: Int) = Connection(sides, targetId)

    /** Links the current view as each connection says; a side linked anew drops its other link. */
    fun connect(vararg connections: Connection) {
        for (connection in connections) connect(params, connection)
    }

    /**
     * Chains the views given in [block] top to bottom, from the top of [start]'s view to the bottom
     * of [end]'s, in [style]. Links set later for these views replace the chain's.
     */
    fun verticalChain(start: Chain, end: Chain, style: ChainStyle, block: ChainViews.() -> Unit) {
        val views = ChainViews().apply(block).views
        views.forEachIndexed { index, view ->
            val params = paramsOf(view)
            if (index == 0) {
                connect(params, Connection(Side.TOP to Side.TOP, start.id))
            } else {
                connect(params, Connection(Side.TOP to Side.BOTTOM, idOf(views[index - 1])))
            }
            if (index == views.lastIndex) {
                connect(params, Connection(Side.BOTTOM to Side.BOTTOM, end.id))
            } else {
                connect(params, Connection(Side.BOTTOM to Side.TOP, idOf(views[index + 1])))
            }
            // Only the chain's head is read, and later links may choose another head.
            params.verticalChainStyle = style.value
            params.validate()
            view.layoutParams = params
        }
    }

    private fun paramsOf(view: View): ConstraintLayout.LayoutParams =
        view.layoutParams as? ConstraintLayout.LayoutParams
            ?: view.layoutParams?.let { ConstraintLayout.LayoutParams(it) }
            ?: ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private fun idOf(view: View): Int {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        return view.id
    }

    private fun connect(params: ConstraintLayout.LayoutParams, connection: Connection) {
        val unset = ConstraintLayout.LayoutParams.UNSET
        val target = connection.targetId
        val margin = connection.margin
        val (from, to) = connection.sides
        when (from) {
            Side.TOP -> {
                params.topToTop = if (to == Side.TOP) target else unset
                params.topToBottom = if (to == Side.BOTTOM) target else unset
                params.topMargin = margin
            }
            Side.BOTTOM -> {
                params.bottomToBottom = if (to == Side.BOTTOM) target else unset
                params.bottomToTop = if (to == Side.TOP) target else unset
                params.bottomMargin = margin
            }
            Side.START -> {
                params.startToStart = if (to == Side.START) target else unset
                params.startToEnd = if (to == Side.END) target else unset
                params.marginStart = margin
            }
            Side.END -> {
                params.endToEnd = if (to == Side.END) target else unset
                params.endToStart = if (to == Side.START) target else unset
                params.marginEnd = margin
            }
            Side.LEFT -> {
                params.leftToLeft = if (to == Side.LEFT) target else unset
                params.leftToRight = if (to == Side.RIGHT) target else unset
                params.leftMargin = margin
            }
            Side.RIGHT -> {
                params.rightToRight = if (to == Side.RIGHT) target else unset
                params.rightToLeft = if (to == Side.LEFT) target else unset
                params.rightMargin = margin
            }
        }
        require(to in sidesOf(from)) { "Cannot link $from to $to" }
    }

    private fun sidesOf(side: Side): Set<Side> = when (side) {
        Side.TOP, Side.BOTTOM -> setOf(Side.TOP, Side.BOTTOM)
        Side.START, Side.END -> setOf(Side.START, Side.END)
        Side.LEFT, Side.RIGHT -> setOf(Side.LEFT, Side.RIGHT)
    }
}
