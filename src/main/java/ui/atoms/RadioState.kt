/*
 * Keeps one selected flag in Compose mutable state, so reads of isSelected recompose on change.
 * The Saver stores only that Boolean and rebuilds a new RadioState from it.
 */
package ui.atoms

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class RadioState(initialSelected: Boolean) {
    private val selected = mutableStateOf(initialSelected)
    
    val isSelected: Boolean
        get() = selected.value
    
    fun setSelected(value: Boolean) {
        selected.value = value
    }
    
    companion object {
        val Saver: Saver<RadioState, Boolean>
            get() = Saver(
                save = { it.isSelected },
                restore = { RadioState(it) }
            )
    }
}
