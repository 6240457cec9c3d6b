package app.chunks

import android.content.Context

/**
 * One kind of item in a [ChunkedAdapter]: tells which items it shows and makes the view holder
 * that shows them.
 */
abstract class Chunk {
    abstract fun matches(item: Any): Boolean

    abstract fun createViewHolder(context: Context): ChunkViewHolder
}
