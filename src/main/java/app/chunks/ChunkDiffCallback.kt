package app.chunks

import androidx.recyclerview.widget.DiffUtil

internal class ChunkDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // while chunk can technically change, lets assume for simplicity that adapter consistently
        // applies the same Chunk for each item, so that if two items are the same, their chunk is
        // the same too.
        return oldItem == newItem
    }

    /**
     * Items that compare equal are treated as unchanged, so a mutated item that is still equal is
     * not rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

}
