/*
 * Wraps a Slab's view as a RecyclerView holder and passes each setData call to the given Bindable.
 */
package app.chunks

import androidx.recyclerview.widget.RecyclerView
import app.binding.Bindable
import app.slot.Slab

class ChunkViewHolder(slab: Slab, private val bindable: Bindable) : RecyclerView.ViewHolder(slab.view), Bindable {
    override fun setData(data: Any) {
        bindable.setData(data)
    }
}
