/*
 * A modifier node that makes its element a drag-and-drop source. It delegates to a
 * DragAndDropModifierNode and a suspending pointer-input node, and runs the given action on
 * pointer input in a scope that can start a transfer. When the action calls startTransfer, the
 * drag node starts the drag with the pointer scope's size and the content lambda as what is drawn
 * for it.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package ui.layout

import androidx.compose.foundation.ExperimentalFoundationApi

import androidx.compose.foundation.draganddrop.DragAndDropSourceScope
import androidx.compose.ui.draganddrop.DragAndDropModifierNode
import androidx.compose.ui.draganddrop.DragAndDropTransferData
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class ContentHost(
    val content: DrawScope.() -> Unit, val action: suspend DragAndDropSourceScope.() -> Unit
) :
    DelegatingNode(), LayoutAwareModifierNode {
    /**
     * Holds the last size passed to onRemeasured.
     */
    private var timestamp: IntSize = IntSize.Zero

    init {
        // The drag node is kept in a local so the pointer-input lambda can hand it to
        // DensityDelegate.
        val dragNode = delegate(DragAndDropModifierNode())
        delegate(
            SuspendingPointerInputModifierNode {
                DensityDelegate(
                    this,
                    dragNode, this@ContentHost
                ).action()
            })
    }

    override fun onRemeasured(size: IntSize) {
        this.timestamp = size
    }

    /**
     * Forwards every PointerInputScope member to the pointer-input scope, so size inside
     * startTransfer is the size that scope reports.
     */
    private class DensityDelegate(
        density: PointerInputScope, private val drag: DragAndDropModifierNode, private val host: ContentHost
    ) : DragAndDropSourceScope, PointerInputScope by density {
        override fun startTransfer(transferData: DragAndDropTransferData) {
            drag.drag(transferData, size.toSize(), host.content)
        }
    }
}
