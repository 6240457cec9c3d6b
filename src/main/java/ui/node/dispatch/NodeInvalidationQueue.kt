/*
 * Batches subtree invalidation requests and flushes them in one posted task. Each schedule call
 * appends a node and a CallbackHolder key to parallel vectors and posts a DispatchTask unless one
 * is pending. dispatchPending searches every queued subtree, detached entries first, collects the
 * matching keyed observers into one set, empties the queues and then invalidates each collected
 * node once.
 */
package ui.node.dispatch

import androidx.compose.ui.Modifier
import collection.MutableVector
import ui.internal.NodeChecks
import ui.node.DelegateNode
import ui.node.DelegatingNode
import ui.node.NodeDispatcher
import ui.node.NodeMasks
import ui.node.NodeRef
import ui.node.NodeUtils

class NodeInvalidationQueue(private val dispatcher: NodeDispatcher) {
    /**
     * attachedNodes[i] pairs with attachedKeys[i]; both are appended and cleared together, so
     * their sizes stay equal.
     */
    private val attachedNodes = MutableVector<NodeRef>(16)
    private val attachedKeys = MutableVector<CallbackHolder>(16)
    /**
     * Holds the DelegateNode of each detached NodeRef, paired by index with detachedKeys.
     */
    private val detachedNodes = MutableVector<DelegateNode>(16)
    private val detachedKeys = MutableVector<CallbackHolder>(16)
    /**
     * True from the first schedule until dispatchPending starts, so repeated schedules post one
     * task.
     */
    private var scheduled = false

    /**
     * Depth-first search that adds to nodes each KeyedObserver NodeRef whose keys contain key,
     * fails through NodeChecks on an unattached start node, and stops descending below any
     * observer whose observedKeys match key.
     */
    private fun visitSubtreeIf(
        node: Modifier.Node,
        key: CallbackHolder,
        nodes: MutableSet<NodeRef>
    ) {
        // mask of the node kind this search looks for
        val mask = NodeMasks.of(32)
        if (!node.node.isAttached) {
            NodeChecks.fail("visitSubtreeIf called on an unattached node")
        }
        // Removing from the end makes this an explicit depth-first stack; without a child link,
        // the node's children are pushed instead.
        val toVisit = MutableVector<Modifier.Node>(16)
        val firstChild = node.node.child
        if (firstChild == null) {
            NodeUtils.pushChildren(toVisit, node.node)
        } else {
            toVisit.add(firstChild)
        }
        searchSubtree@ while (toVisit.isNotEmpty()) {
            val container = toVisit.removeAt(toVisit.size - 1)
            // Containers whose aggregate lacks the mask kind are skipped, but their children are
            // still pushed below, so deeper matches are found.
            if (container.aggregateChildKindSet and mask != 0) {
                var candidate: Modifier.Node? = container
                while (candidate != null) {
                    if (candidate.kindSet and mask != 0) {
                        var child: Modifier.Node? = candidate
                        var remainingDelegates: MutableVector<Modifier.Node>? = null
                        while (child != null) {
                            if (child is ObserverNode) {
                                if (child is NodeRef && child.delegateTarget is KeyedObserver && child.keys.contains(key)) {
                                    nodes.add(child)
                                }
                                // A node that holds the key hides it from its subtree.
                                if (child.observedKeys.matches(key)) {
                                    // This also skips pushChildren and any later candidates in the
                                    // chain, so nothing under a shadowing observer is searched.
                                    continue@searchSubtree
                                }
                            } else if (child.kindSet and mask != 0 && child is DelegatingNode) {
                                // Delegating nodes might have more than one matching delegate,
                                // so all but a single one are kept in a separate list.
                                var currentDelegate: Modifier.Node? = child.delegate
                                // With one matching delegate, child becomes it; each further match
                                // moves the held one and itself into remainingDelegates and clears
                                // child. Example: delegates A(match), B, C(match) leave child null
                                // and A and C listed.
                                var matchingDelegates = 0
                                while (currentDelegate != null) {
                                    if ((currentDelegate.kindSet and mask) != 0) {
                                        matchingDelegates++
                                        if (matchingDelegates == 1) {
                                            child = currentDelegate
                                        } else {
                                            if (remainingDelegates == null) {
                                                remainingDelegates = MutableVector(16)
                                            }
                                            if (child != null) {
                                                remainingDelegates.add(child)
                                                child = null
                                            }
                                            remainingDelegates.add(currentDelegate)
                                        }
                                    }
                                    currentDelegate = currentDelegate.child
                                }
                                if (matchingDelegates == 1) {
                                    continue
                                }
                            }
                            // The inner loop continues with whatever pop yields and ends once
                            // child is null.
                            child = NodeUtils.pop(remainingDelegates)
                        }
                    }
                    candidate = candidate.child
                }
            }
            NodeUtils.pushChildren(toVisit, container)
        }
    }

    /**
     * Schedules the subtree of [observer] to be searched for [localKey] on the next dispatch.
     */
    fun scheduleAttach(observer: NodeRef, localKey: CallbackHolder) {
        attachedNodes.add(observer)
        attachedKeys.add(localKey)
        scheduleDispatch()
    }

    /**
     * Schedules the [DelegateNode] of [node] to be searched for [localKey] on the next dispatch.
     */
    fun scheduleDetach(node: NodeRef, localKey: CallbackHolder) {
        // The delegate's head node is where dispatchPending later starts the search.
        detachedNodes.add(NodeUtils.delegateOf(node))
        detachedKeys.add(localKey)
        scheduleDispatch()
    }

    /**
     * Schedules the subtree of [node] to be searched for [key] on the next dispatch.
     */
    fun scheduleReattach(
        node: NodeRef,
        key: CallbackHolder
    ) {
        attachedNodes.add(node)
        attachedKeys.add(key)
        scheduleDispatch()
    }

    /**
     * Does nothing if already scheduled
     */
    fun scheduleDispatch() {
        if (!scheduled) {
            scheduled = true
            dispatcher.post(DispatchTask())
        }
    }

    private inner class DispatchTask : () -> Unit {
        override fun invoke() {
            dispatchPending()
        }
    }

    fun dispatchPending() {
        // Reset first, so any schedule call made during this pass posts a new task.
        scheduled = false
        val invalidationSet = HashSet<NodeRef>()
        val size = detachedNodes.size
        // Entries whose start node has since been detached are dropped unsearched, so
        // visitSubtreeIf never fails on them.
        if (0 < size) {
            detachedNodes.forEachIndexed { i, provider ->
                val key = detachedKeys[i]
                val node = provider.nodes.head
                if (node.isAttached) {
                    visitSubtreeIf(node, key, invalidationSet)
                }
            }
        }
        detachedNodes.clear()
        detachedKeys.clear()
        val attached = attachedNodes.size
        if (0 < attached) {
            attachedNodes.forEachIndexed { i, node ->
                val key = attachedKeys[i]
                if (node.isAttached) {
                    visitSubtreeIf(node, key, invalidationSet)
                }
            }
        }
        attachedNodes.clear()
        attachedKeys.clear()

        // Runs after both queues are emptied; the HashSet makes a node found by several entries
        // invalidate once.
        invalidationSet.forEach { it.invalidate() }
    }
}
