package app.chunks

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.Bindable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Adapter that renders items with different [Chunk]s.
 * Each [Chunk] is responsible for creating its own [Slab] and binding data to it.
 * Associates the correct [Chunk] with data by calling [Chunk.matches] of data items.
 */
@Suppress("LeakingThis")
abstract class ChunkedAdapter(
    protected open val chunks: List<Chunk> = listOf(),
    initial: List<Any> = listOf()
) : ListAdapter<Any, ChunkViewHolder>(ChunkDiffCallback()), Bindable {

    /**
     * Runs before subclass initializers, so overridden members like chunks may not be set yet when
     * the list is submitted.
     */
    init {
        // If there is initial data, submit right away.
        if (initial.isNotEmpty()) {
            // Submits a copy, so later changes to the caller's list don't affect the adapter's
            // snapshot.
            submitList(initial.toList())
        }
    }

    /**
     * Main entry point to submit new data to the UI. Will asynchronously calculate the changes and
     * post to the UI.
     */
    final override fun submitList(list: List<Any>?) {
        super.submitList(list)
    }

    /**
     * Replaces the data. The data is not guaranteed to be submitted synchronously.
     */
    open fun replaceData(data: List<Any>) {
        submitList(data.toList())
    }

    /**
     * Waits for the data to be submitted
     */
    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    suspend fun submitAndAwait(collection: Collection<Any>) {
        // Suspends until ListAdapter runs the commit callback for this list.
        suspendCancellableCoroutine<Unit> { submitList(collection.toList(), ResumeOnRun(it)) }
    }

    private class ResumeOnRun(private val continuation: CancellableContinuation<Unit>) : Runnable {
        override fun run() {
            // Skips resuming if the coroutine was cancelled while the diff was pending.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    override fun onBindViewHolder(holder: ChunkViewHolder, position: Int) {
        val item = getItem(position)
        holder.setData(item)
    }

    override fun setData(data: Any) {
        // Non-list data throws ClassCastException here. Element types are not checked.
        @Suppress("UNCHECKED_CAST")
        val list = (data as List<Any>)
        replaceData(list)  // hope data being replaced is a list
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The view type is the index of the first matching chunk, so the order of chunks decides
        // overlaps. onCreateViewHolder relies on this index, and an unmatched item throws instead
        // of yielding -1.
        return chunks.indexOfFirst { it.matches(item) }
            .takeIf { it >= 0 }
            ?: throw IllegalStateException("No matching chunk for item $item at position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChunkViewHolder = chunks[viewType]
        .createViewHolder(parent.context)

}
