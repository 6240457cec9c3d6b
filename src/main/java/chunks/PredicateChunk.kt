package chunks

import android.content.Context
import app.chunks.Chunk
import app.chunks.ChunkViewHolder
import app.slot.BaseBinder

/**
 * A chunk that shows the items [predicate] accepts, each in a new binder from [binderProvider]
 * (the binder is both the holder's slab and what it binds the item to).
 */
class PredicateChunk(
    private val binderProvider: () -> BaseBinder<*, *, *>,
    private val predicate: (Any) -> Boolean,
) : Chunk() {
    override fun matches(item: Any): Boolean = predicate(item)

    override fun createViewHolder(context: Context): ChunkViewHolder {
        val binder = binderProvider()
        return ChunkViewHolder(binder, binder)
    }
}
